/*
 * Adapter over a product list owned by the caller. Each row binds the name, price and poster,
 * loading the poster with Glide or showing the placeholder when there is no image. The holder
 * handles clicks and opens ProductdetailsActivity with the product's extras. The list reference is
 * kept rather than copied, so its owner must notify the adapter after changing it.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.ticket.Product;
import com.zalneno.gzoncloud.view.activity.tourism.ProductdetailsActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import java.util.List;

/**
 * Ticket and group-tour products, one row each (poster, name, price). A tap opens the product's
 * ProductdetailsActivity.
 */
public class TicketListRecyclerAdapter extends RecyclerView.Adapter<TicketListRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<Product> products;

    /**
     * Stores the passed list itself; getItemCount and clicks read it live.
     */
    public TicketListRecyclerAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row keeps its layout params and
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ticket_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product product = products.get(position);
        holder.name.setText(product.getProductName());
        holder.price.setText(AppConstants.SYMBOL_YUAN + product.getSalePrice());
        // A null or empty image address goes straight to the placeholder, which also replaces the
        // poster a recycled row was showing.
        if (product.getImg() != null && !product.getImg().isEmpty()) {
            Glide.with(context).load(product.getImg()).placeholder(R.mipmap.ic_placehold_servcies).into(holder.img);
        } else {
            holder.img.setImageResource(R.mipmap.ic_placehold_servcies);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    void openDetails(Product product) {
        Intent intent = new Intent(context, ProductdetailsActivity.class);
        // productNo is added only when present, so the receiver otherwise falls back to its own
        // default.
        if (product.getProductNo() != null) {
            intent.putExtra("productNo", product.getProductNo().longValue());
        }
        intent.putExtra("productName", product.getProductName());
        intent.putExtra("img", product.getImg());
        intent.putExtra("salePrice", product.getSalePrice());
        context.startActivity(intent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img;
        TextView name;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.ticket_item_img);
            name = itemView.findViewById(R.id.ticket_item_name);
            price = itemView.findViewById(R.id.ticket_item_price);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is resolved at click time; NO_POSITION, which is returned while a row
            // is being removed or rebound, is ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                openDetails(products.get(position));
            }
        }
    }
}
