/*
 * Shows share targets as item_share_social rows, each with an icon and a label taken from a
 * CodeLabel. onCreateViewHolder inflates the row, ViewHolder binds its views through ButterKnife,
 * and onBindViewHolder fills them from the item at the position. Taps on a row go to an optional
 * listener with the row's current adapter position.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;

import java.util.List;

public class ShareSocialAdapter extends RecyclerView.Adapter<ShareSocialAdapter.ViewHolder>{
    /**
     * Kept by reference from the constructor. Its size and entries are read at every count and
     * bind.
     */
    private List<CodeLabel> items;
    private ItemLongClickListener itemClickListener;

    public ShareSocialAdapter(List<CodeLabel> items){
        this.items=items;
    }

    public void setItemClickListener(ItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ShareSocialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share_social, parent, false);

        return new ViewHolder( view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getCode is passed to setImageResource, so it must be a drawable resource id. setText
        // receives whatever getLabel returns.
        holder.shareSoicalImg.setImageResource(items.get(position).getCode());
        holder.shareSoicalTxt.setText(items.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.share_soical_img)
        ImageView shareSoicalImg;
        @BindView(R.id.share_soical_txt)
        TextView shareSoicalTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing. The position is looked up at tap time.
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(view, getAdapterPosition());
            }
        }
    }
}
