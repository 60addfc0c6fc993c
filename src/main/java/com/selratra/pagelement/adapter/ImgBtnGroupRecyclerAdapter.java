/*
 * Shows a list of ImageBtn entries as images. For each entry, the config string is parsed by
 * ElementsUtils into an ElementsConfig. When both raw dimensions are set, the image height is
 * resized from them before Glide loads the image URL. A tap anywhere on an item reports its
 * current adapter position to clickListener.
 */
package com.selratra.pagelement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selratra.pagelement.R;
import com.selratra.pagelement.listener.OnViewClickListener;
import com.selratra.pagelement.util.ElementsUtils;
import com.selratra.pagelement.model.page.ElementsConfig;
import com.selratra.pagelement.model.page.ImageBtn;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Every template shows its image buttons with the same item layout.
 */
public class ImgBtnGroupRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ImageBtn> imageBtns;

    private int template;

    private OnViewClickListener clickListener;

    ElementsConfig elementsConfig;

    public ImgBtnGroupRecyclerAdapter(int template, List<ImageBtn> imageBtns, Context context) {

        this.imageBtns = imageBtns;
        this.context = context;
        this.template = template;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every template uses the one item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_imgbtngroup_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            bindImage(holder, position);
        }
    }

    void bindImage(ViewHolder holder, int position) {
        String imgUrl = imageBtns.get(position).getImg();
        ElementsConfig config = ElementsUtils.parseElementsConfig(imageBtns.get(position).getConfig());
        // Both raw dimensions must be nonzero. Otherwise the layout params are not touched, so a
        // recycled view keeps the height set for an earlier item.
        if (config.getRawwidth() != 0 && config.getRawheight() != 0) {
            // The derived height comes from the raw height and width through calcItemWidth. A zero
            // result leaves the height as it was, though the params are still reapplied.
            int realHeight = ElementsUtils.calcItemWidth(context, config.getRawheight(), config.getRawwidth());
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            if (realHeight !=0) {
                layoutParams.height = realHeight;
            }
            holder.image.setLayoutParams(layoutParams);
        }
        // Caches every stage of the loaded image on disk and shows the placeholder until the load
        // finishes.
        Glide.with(context).load(imgUrl).placeholder(R.mipmap.ic_placehold_servcies).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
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
            // The listener sits on the whole item view rather than the image, so any tap within
            // the cell counts.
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
