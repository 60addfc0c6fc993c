/*
 * Shows hot search strings in rv_search_hot_item rows, with row taps reported to an optional
 * listener along with the position. onBindViewHolder sets each row's text. It also decides whether
 * that row's divider image shows, from where the row falls in the list. That split treats the rows
 * as left and right pairs.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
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

public class SearcHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept by reference. getItemCount calls size on it, so it must not be null
     * once the list is shown.
     */
    private List<String> items;
    private Context context;
    private ItemLongClickListener itemClickListener;

    public SearcHotAdapter(List<String> items,Context context) {
        this.items=items;
        this.context=context;
    }

    public void setItemClickListener(ItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_search_hot_item, parent, false);
        return new ViewHolder( view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder)holder;
        // A null or empty list leaves the holder untouched.
        if(items!=null && items.size()>0){
            viewHolder.searchhotText.setText(items.get(position));

            // Only even positions show the divider, except the last item. With 5 items, positions
            // 0 and 2 show it, while position 4, the last, and the odd positions 1 and 3 hide it.
            // Both visibilities are set explicitly, so recycled rows do not carry the old state.
            if(position%2==0){
                if(position==(items.size()-1)) {
                    viewHolder.imgDivide.setVisibility(View.GONE);
                }else {
                    viewHolder.imgDivide.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.imgDivide.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.searchhot_text)
        TextView searchhotText;

        @BindView(R.id.img_divide)
        ImageView imgDivide;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The position is read when the tap happens, so it tracks later inserts and
                // removals.
                itemClickListener.onItemLongClick(view, getAdapterPosition());

            }
        }
    }

}
