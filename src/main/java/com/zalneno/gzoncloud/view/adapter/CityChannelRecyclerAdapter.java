/*
 * Shows a list of CityChannels in a RecyclerView with two row layouts: position 0 uses the wide
 * item layout and every other position the narrow one. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches by holder class
 * to fill image, name and pinyin. When the RecyclerView has a GridLayoutManager at attach time, a
 * span lookup gives the first row two spans and the others one, so with a span count of 2 the
 * first city fills a full row and the rest sit two per row. Row taps go to the listener from
 * setOnItemClickListener with the row's adapter position.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;

import java.util.List;

public class CityChannelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Receives row taps; stays null until setOnItemClickListener is called, and taps are ignored
     * while it is null.
     */
    private ItemLongClickListener itemClickListener;
    /**
     * Read at call time by getItemCount and the bind methods, so the rows follow the list's
     * current contents.
     */
    private List<CityChannels> cityChannels;
    /**
     * Used as the Glide request context when loading banner images.
     */
    private Context context;

    /**
     * View type of position 0; the span lookup below gives it two spans.
     */
    public final static int VIEW_TYPE_ONE = 0;
    public final static int VIEW_TYPE_TWO = 1;

    public CityChannelRecyclerAdapter(List<CityChannels> cityChannels, Context context) {
        this.cityChannels = cityChannels;
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, which returns only VIEW_TYPE_ONE or VIEW_TYPE_TWO.
        switch (viewType){
            case VIEW_TYPE_ONE:
                // attachToRoot is false: RecyclerView adds the row itself, while parent still
                // supplies the layout params.
                holder = new ViewHolder0(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_citychannels_item1,parent,false));
                break;
            case VIEW_TYPE_TWO:
                holder = new ViewHolder1(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_citychannels_item2,parent,false));
                break;
            default:
                holder = null;
                Log.d("error", "viewholder is null");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, so each holder gets the bind method that matches the layout
        // it was inflated from.
        if(holder instanceof ViewHolder0){
            bindViewHolder0((ViewHolder0) holder,position);
        }else if(holder instanceof ViewHolder1){
            bindViewHolder1((ViewHolder1) holder,position);
        }

    }

    /**
     * Fills the wide first item. A field is set only when its value is non-null and non-empty;
     * otherwise that view is cleared.
     */
    void bindViewHolder0(final ViewHolder0 holder, int position){
        String img = cityChannels.get(position).getBanner();
        String cityName = cityChannels.get(position).getCityName();
        String cityPingyin = cityChannels.get(position).getFullPinyin();
        // Holders are recycled, so the else branch cancels any pending Glide load into this view
        // and removes the drawable; without it a row with no banner would keep the previous city's
        // picture.
        if(img != null && !img.isEmpty()){
            Glide.with(context).load(img).into(holder.citychannelImg);
        }else{
            Glide.clear(holder.citychannelImg);
            holder.citychannelImg.setImageDrawable(null);
        }
        // Writing empty text on the else branch likewise stops a recycled row from showing the
        // previous city's name.
        if(cityName != null && !cityName.isEmpty()){
            holder.cityName.setText(cityName);
        }else{
            holder.cityName.setText("");
        }
        if(cityPingyin != null && !cityPingyin.isEmpty()){
            holder.cityPingyin.setText(cityPingyin);
        }else{
            holder.cityPingyin.setText("");
        }
    }

    /**
     * Fills every row after the first with the same rules as bindViewHolder0: a non-null,
     * non-empty banner is loaded with Glide, otherwise the image is cleared, and name and pinyin
     * fall back to empty text.
     */
    void bindViewHolder1(final ViewHolder1 holder,final int position){
        String img = cityChannels.get(position).getBanner();
        String cityName = cityChannels.get(position).getCityName();
        String cityPingyin = cityChannels.get(position).getFullPinyin();
        if(img != null && !img.isEmpty()){
            Glide.with(context).load(img).into(holder.citychannelImg);
        }else{
            Glide.clear(holder.citychannelImg);
            holder.citychannelImg.setImageDrawable(null);
        }
        if(cityName != null && !cityName.isEmpty()){
            holder.cityName.setText(cityName);
        }else{
            holder.cityName.setText("");
        }
        if(cityPingyin != null && !cityPingyin.isEmpty()){
            holder.cityPingyin.setText(cityPingyin);
        }else{
            holder.cityPingyin.setText("");
        }
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches; with another layout manager, or one set later, rows keep default spans.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span per position via getItemViewType: position 0 gives VIEW_TYPE_ONE and 2
                    // spans, position 5 gives VIEW_TYPE_TWO and 1 span.
                    int itemType = getItemViewType(position);
                    int spanCount;
                    switch (itemType){
                        case VIEW_TYPE_ONE:
                            spanCount = 2;
                            break;
                        case VIEW_TYPE_TWO:
                            spanCount = 1;
                            break;
                        default:
                            spanCount = 1;
                    }
                    return spanCount;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the first, which is drawn with the wide layout.
        return cityChannels.size();
    }


    public void setOnItemClickListener(ItemLongClickListener itemLongClickListener){
        this.itemClickListener = itemLongClickListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Only adapter position 0 uses the wide layout, so inserting an item at index 0 moves the
        // wide layout to the new item.
        if(position==0){
            return VIEW_TYPE_ONE;
        }else {
            return VIEW_TYPE_TWO;
        }
    }


    /**
     * Holder for the wide first row; ButterKnife.bind in the constructor fills its three fields.
     */
    public class ViewHolder0 extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.citychannel_img)
        ImageView citychannelImg;
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.city_pingyin)
        TextView cityPingyin;

        ViewHolder0(View itemView) {
            super(itemView);
            // The listener is attached to the whole row, so a tap anywhere on it is reported.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition is read at tap time, so the reported index reflects inserts or
            // moves since the row was bound.
            if(itemClickListener != null){
                itemClickListener.onItemLongClick(v, getAdapterPosition());
            }
        }

    }

    /**
     * Holder for every row after the first: same fields and tap handling as ViewHolder0, but built
     * from the narrow item layout.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.citychannel_img)
        ImageView citychannelImg;
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.city_pingyin)
        TextView cityPingyin;

        ViewHolder1(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null){
                itemClickListener.onItemLongClick(v, getAdapterPosition());
            }
        }

    }
}
