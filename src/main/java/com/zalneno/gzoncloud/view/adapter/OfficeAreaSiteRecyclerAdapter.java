/*
 * Lists area sites by name, one rv_citylist_item row each, with taps reported to an optional
 * listener along with the row position. onCreateViewHolder inflates the row, and ViewHolder binds
 * its TextView through ButterKnife. onBindViewHolder hands the holder to bindViewHolder, which
 * copies the AreaSite name into it.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.area.AreaSite;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;

import java.util.List;

/**
 * Declared over the base RecyclerView.ViewHolder, so onBindViewHolder must cast back to this
 * adapter's ViewHolder. That only works because onCreateViewHolder returns nothing else.
 */
public class OfficeAreaSiteRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor's list, kept by reference. getItemCount and each bind read it at call time.
     */
    private List<AreaSite> areas;
    private Context context;
    private ItemLongClickListener itemClickListener;
    public OfficeAreaSiteRecyclerAdapter(List<AreaSite> list, Context context) {
        this.areas = list;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_citylist_item, parent, false);

        return new ViewHolder( view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder)holder,position);
    }

    /**
     * Package-private so it can be called with an already typed holder.
     */
    void bindViewHolder(final ViewHolder holder, final int position) {
        String name = areas.get(position).getAreaName();
        // A null or empty area name clears the TextView.
        if(name!=null && !name.isEmpty()){
            holder.itemCityname.setText(name);
        }else{
            holder.itemCityname.setText("");
        }
    }

    /**
     * The row count comes from the list's current size. A null list throws here.
     */
    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * Replaces any earlier listener. Null turns row taps into no-ops.
     */
    public void setItemClickListener(ItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.item_cityname)
        TextView itemCityname;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position, not the position it was last bound
            // with.
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(view, getAdapterPosition());

            }
        }
    }
}
