/*
 * Lists city names from CityChannels in a RecyclerView with one row layout. onCreateViewHolder
 * inflates rv_citylist_item, onBindViewHolder casts to the inner ViewHolder and writes the name,
 * and each row tap goes to the listener from setOnItemClickListener with its adapter position.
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
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;

import java.util.List;

public class CityListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private ItemLongClickListener itemClickListener;
    /**
     * Read at bind and count time, so the adapter shows the list's current contents.
     */
    private List<CityChannels> cityChannels;
    private Context context;

    public CityListRecyclerAdapter(List<CityChannels> cityChannels, Context context) {
        this.cityChannels = cityChannels;
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every position gets this same holder type, so the cast in onBindViewHolder holds for
        // every row.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_citylist_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder,position);
    }

    void bindViewHolder(final ViewHolder holder, int position){
        // A recycled holder can still show an older name, which the else branch below overwrites.
        String cityName = cityChannels.get(position).getCityName();
        // A null or empty name clears the text view.
        if(cityName != null && !cityName.isEmpty()){
            holder.itemCityname.setText(cityName);
        }else{
            holder.itemCityname.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return cityChannels.size();
    }


    public void setOnItemClickListener(ItemLongClickListener itemLongClickListener){
        this.itemClickListener = itemLongClickListener;
    }




    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.item_cityname)
        TextView itemCityname;

        ViewHolder(View itemView) {
            super(itemView);
            // Taps anywhere on the row are reported; nothing is reported while itemClickListener
            // is null.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

            if(itemClickListener != null){
                // The position is resolved when the tap happens rather than captured at bind time.
                itemClickListener.onItemLongClick(v, getAdapterPosition());
            }
        }

    }
}
