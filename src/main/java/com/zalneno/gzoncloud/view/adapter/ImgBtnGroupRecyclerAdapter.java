/*
 * Shows one image button per ImageBtn in a RecyclerView. onCreateViewHolder inflates the item
 * layout only when the constructor's viewType is 0. onBindViewHolder passes those holders to
 * bindHolder, which loads the image with Glide and sets a tap that opens Commonctivity or
 * WebActivity, depending on the url prefix. Items without an image fall back to the holder's own
 * click handler. That handler forwards the tap and adapter position to the listener set through
 * setItemClickListener.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.page.ImageBtn;
import com.zalneno.gzoncloud.view.activity.listener.OnItemClickListener;
import com.zalneno.gzoncloud.view.activity.template.Commonctivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;

import java.util.List;

import static com.zalneno.gzoncloud.view.util.Constants.EXTRA_NAME;
import static com.zalneno.gzoncloud.view.util.Constants.EXTRA_URL;
import static com.zalneno.gzoncloud.view.util.Constants.PAGE_PREFIX;
import static com.zalneno.gzoncloud.view.util.Constants.WEB_PREFIX;

public class ImgBtnGroupRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ImageBtn> imageBtns;
    Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Fixed at construction and read in onCreateViewHolder in place of the viewType argument
     * RecyclerView passes, so every row gets the same layout choice.
     */
    private int viewType;

    public ImgBtnGroupRecyclerAdapter(int viewType, List<ImageBtn> imageBtns, Context context) {
        this.imageBtns = imageBtns;
        this.context = context;
        this.viewType =viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only 0 produces a holder; any other value logs and returns null.
        switch (this.viewType) {
            case 0:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_imgbtngroup_item, parent, false));
                break;
            default:
                Log.d("error", "viewholder is null");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            bindHolder((ViewHolder) holder,position);
        }
    }

    /**
     * The image is loaded and the tap handler attached only when the item has a non-null,
     * non-empty image; otherwise the placeholder shows and a tap goes to itemClickListener.
     */
    void bindHolder(ViewHolder holder, int position) {
        String img = imageBtns.get(position).getImg();
     
            if (img != null && !img.isEmpty()) {
                Glide.with(context).load(img).placeholder(R.mipmap.ic_placehold_servcies).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgbtngroup_btn);
                // The listener reads the item at the captured position when tapped, not at bind
                // time.
                holder.imgbtngroup_btn.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    String url = imageBtns.get(position).getUrl();
                    // A url with neither prefix does nothing on tap.
                    if (url.startsWith(PAGE_PREFIX)) {
                        // substring(5) drops the first five characters, so a 12-character url
                        // gives Commonctivity a 7-character pageId.
                        intent.putExtra("pageId", url.substring(5, url.length()));
                        intent.setClass(context, Commonctivity.class);
                        context.startActivity(intent);
                    } else if (url.startsWith(WEB_PREFIX)) {
                        intent.putExtra(EXTRA_URL, url);
                        // WebActivity gets an empty name from this adapter.
                        intent.putExtra(EXTRA_NAME,"");
                        intent.setClass(context, WebActivity.class);
                        context.startActivity(intent);
                    }
                });
        } else {
            // Clearing any pending Glide request keeps an earlier load for a recycled row from
            // replacing the placeholder.
            Glide.clear(holder.imgbtngroup_btn);
            holder.imgbtngroup_btn.setImageResource(R.mipmap.ic_placehold_servcies);
            // Replaces the navigation listener a recycled row may still carry, so taps on
            // imageless items go to the holder's onClick.
            holder.imgbtngroup_btn.setOnClickListener(holder);
        }

    }

    @Override
    public int getItemCount() {
        return imageBtns.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imgbtngroup_btn)
        ImageView imgbtngroup_btn;

        ViewHolder(View itemView) {
            super(itemView);
            // The row's root view also forwards taps to onClick; the image view's own listener is
            // set per item in bindHolder.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current position, which can differ from the
                // one bindHolder captured if the list changed since.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
