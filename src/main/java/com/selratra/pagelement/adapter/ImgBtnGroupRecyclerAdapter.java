package com.selratra.pagelement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selratra.pagelement.R;
import com.selratra.pagelement.listener.OnViewClickListener;
import com.selratra.pagelement.util.ElementsUtils;
import com.selratra.pagelement.model.page.ElementsConfig;
import com.selratra.pagelement.model.page.ImageBtn;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;

import java.util.List;

/**
 * The layout is chosen by the viewType given to the constructor, not by the viewType that
 * RecyclerView passes in.
 */
public class ImgBtnGroupRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ImageBtn> imageBtns;

    private int viewType;

    private OnViewClickListener clickListener;

    ElementsConfig elementsConfig;

    public ImgBtnGroupRecyclerAdapter(int viewType, List<ImageBtn> imageBtns, Context context) {

        this.imageBtns = imageBtns;
        this.context = context;
        this.viewType = viewType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only a constructor viewType of 0 inflates a layout.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_imgbtngroup_item, parent, false);
                return new ViewHolder(view);
            }
        }
        Log.d("error", "viewholder is null");
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holder1;
            bindImage(holder, position);
        }
    }

    void bindImage(ViewHolder holder, int position) {
        String imgUrl = imageBtns.get(position).getImg();
        ElementsConfig config = ElementsUtils.parseElementsConfig(imageBtns.get(position).getConfig());
        // Height is rescaled only when both raw dimensions are non-zero. The value from
        // calcItemWidth, called with rawheight then rawwidth, is applied as the height. A result
        // of 0 keeps the layout's own height.
        if (config.getRawwidth() != 0 && config.getRawheight() != 0) {
            int realHeight = ElementsUtils.calcItemWidth(context, config.getRawheight(), config.getRawwidth());
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            if (realHeight !=0) {
                layoutParams.height = realHeight;
            }
            holder.image.setLayoutParams(layoutParams);
        }
        l.c(context).a(imgUrl).e(R.mipmap.ic_placehold_servcies).a(c_2.ALL).a(holder.image);
    }

    @Override
    public int getItemCount() {
        return imageBtns.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgbtngroup_btn);
            // The whole item view is clickable, and a click reports the adapter position to
            // clickListener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onViewClick(v, getAdapterPosition());
            }
        }
    }

    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
