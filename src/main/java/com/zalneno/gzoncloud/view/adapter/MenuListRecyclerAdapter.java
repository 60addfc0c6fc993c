/*
 * Shows ElementMenu entries as a single-layout list of menu texts in a RecyclerView. Each holder
 * is inflated from rv_menu_item and bound by writing the menu's text. Row taps go, with the
 * adapter position, to the listener from setOnItemClickListener.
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

import com.selratra.pagelement.model.page.ElementMenu;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;

import java.util.List;

public class MenuListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private ItemLongClickListener itemClickListener;
    /**
     * Read on each bind and count call, so the rows follow the list's current contents.
     */
    private List<ElementMenu> menus;
    private Context context;

    public MenuListRecyclerAdapter(List<ElementMenu> menus, Context context) {
        this.menus = menus;
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_menu_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns only ViewHolder, so the cast holds for every row.
        bindViewHolder((ViewHolder)holder,position);
    }

    void bindViewHolder(final ViewHolder holder, int position){
        String menuname = menus.get(position).getText();
        // Text is written only when getText returns a non-null, non-empty string; otherwise the
        // view's existing text is left as it is.
        if(menuname != null && !menuname.isEmpty()){
            holder.item_menuname.setText(menuname);
        }
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }


    public void setOnItemClickListener(ItemLongClickListener itemLongClickListener){
        this.itemClickListener = itemLongClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.item_menuname)
        TextView item_menuname;

        ViewHolder(View itemView) {
            super(itemView);
            // The click listener covers the whole row view.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time; nothing happens while no listener is set.
            if(itemClickListener != null){
                itemClickListener.onItemLongClick(v, getAdapterPosition());
            }
        }

    }
}
