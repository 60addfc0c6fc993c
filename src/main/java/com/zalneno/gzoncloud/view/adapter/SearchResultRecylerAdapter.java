/*
 * Lists search results, one rv_searchresult_item row per SearchElement. The name is shown with the
 * current keyword highlighted in colorPrimary, along with an icon loaded by Glide and a
 * description. setKeyword changes the keyword only for rows bound after the call. Taps on a row
 * reach an optional listener with the row's adapter position. onCreateViewHolder and ViewHolder
 * prepare each row, and onBindViewHolder fills it.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.search.SearchElement;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;
import com.zalneno.gzoncloud.view.common.CommonUtils;

import java.util.List;

public class SearchResultRecylerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The keyword is kept as given by setKeyword, including null. Rows already on screen keep
     * their old highlighting until they are bound again.
     */
    String keyword = "";

    /**
     * The constructor's list, kept by reference and read at each bind and count.
     */
    private List<SearchElement> results;
    private Context context;
    private ItemLongClickListener itemClickListener;

    /**
     * The context is used for resources and as the Glide request scope.
     */
    public SearchResultRecylerAdapter(List<SearchElement> results, Context context) {
        this.results = results;
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setItemClickListener(ItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_searchresult_item, parent, false);

        return new ViewHolder( view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        String name = results.get(position).getName();
        String icon = results.get(position).getIcon();
        String description = results.get(position).getDescription();

        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        ViewHolder viewHolder= (ViewHolder)holder;

        // Each field is set only when it is non-null and non-empty; an empty icon or description
        // clears what a recycled row showed.
        if(name!=null && !name.isEmpty()) {
            // The keyword and colorPrimary are read at bind time and passed to
            // CommonUtils.highlightMatches together with the name.
            SpannableString spannableString = CommonUtils.highlightMatches(context.getResources().getColor(R.color.colorPrimary), name, keyword);
            viewHolder.item_searchname.setText(spannableString);
        }
        if(icon!=null && !icon.isEmpty()) {
            // Glide fetches the icon from the given address or path asynchronously and sets it
            // when the load finishes.
            Glide.with(context)
                    .load(icon)
                    .into(viewHolder.itemIcon);
        } else {
            // Clearing first cancels any load still pending for this recycled view, so it cannot
            // later replace the placeholder.
            Glide.clear(viewHolder.itemIcon);
            viewHolder.itemIcon.setImageResource(R.mipmap.ic_placehold_servcies);
        }

        if(description!=null && !description.isEmpty()) {
            viewHolder.itemDec.setText(description);
        } else {
            viewHolder.itemDec.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list's size at call time.
        return results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.item_searchname)
        TextView item_searchname;


        @BindView(R.id.item_icon)
        ImageView itemIcon;

        @BindView(R.id.item_dec)
        TextView itemDec;

        /**
         * The row becomes clickable before its views are bound, so every inflated row reports
         * taps.
         */
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // Null listener means taps are ignored. Otherwise the current adapter position is
            // passed on.
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(view, getAdapterPosition());

            }
        }
    }

}
