/*
 * Shows ticket orders, one row per MyOrder, with subject, merchant order number, creation time,
 * price and a Chinese status label. onCreateViewHolder inflates item_myorders, and ViewHolder
 * binds that row's views through ButterKnife. onBindViewHolder fills those views from the order at
 * the given position. Three optional listeners receive user actions with the row position: a tap
 * on the whole row, on the buy button, or on the cancel button. The buy and cancel pair is shown
 * only for orders waiting for payment.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.ticket.MyOrder;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.activity.callback.ItemClickListener;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;
import com.zalneno.gzoncloud.view.activity.callback.ItemTouchListener;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderRecyclerAdapter extends RecyclerView.Adapter<MyOrderRecyclerAdapter.ViewHolder>{

    private Context context;
    /**
     * The list passed to the constructor is kept by reference. The row count and every bound value
     * are read from it at call time.
     */
    List<MyOrder> orders;
    /**
     * Receives taps on a whole row. ViewHolder.onClick forwards each tap to its onItemLongClick.
     * Null means row taps do nothing.
     */
    private ItemLongClickListener itemClickListener;
    /**
     * Receives taps on the cancel button through onItemClick. It is checked for null at tap time,
     * so it can be set after rows are bound.
     */
    private ItemClickListener cancelListener;
    /**
     * Receives taps on the buy button through onItemTouch, with the same null check at tap time.
     */
    private ItemTouchListener buyListener;

    public MyOrderRecyclerAdapter(Context context,List<MyOrder> orders){
        this.orders=orders;
        this.context=context;
    }


    public void setItemClickListener(ItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCancelListener(ItemClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setBuyListener(ItemTouchListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    public MyOrderRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row the right layout params, while false leaves attaching it to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_myorders, parent, false);

        return new ViewHolder( view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An empty list binds nothing. The order at position is looked up again for each field.
        if(orders.size()>0) {
            String subName = orders.get(position).getSubjetc();
            holder.myOrderName.setText(subName);


            // The label prefix is joined with the order's third-party id, so an id ABC123 shows as
            // the prefix followed by ABC123.
            String orderNo = "商户订单号：" + orders.get(position).getThirdOrderId();
            holder.myOrderNo.setText(orderNo);


            String orderPrice = orders.get(position).getMoneyYuan();
            // The price string is shown after AppConstants.SYMBOL_YUAN, so "12.50" becomes that
            // symbol followed by 12.50.
            holder.myOrderPrice.setText(AppConstants.SYMBOL_YUAN+orderPrice);

            String orderDt = orders.get(position).getCreateTime();

            holder.myOrderDatetime.setText(orderDt);

            // Matching ignores case, so "waitpay" counts as WAITPAY. A null status throws
            // NullPointerException at the first equalsIgnoreCase. Every branch sets both the label
            // and the button row's visibility, so a recycled row never keeps the previous order's
            // state.
            String status = orders.get(position).getStatus();
            //PAID（已支付）、WAITPAY（待支付）、CANCLE（取消）、EXPIRED（过期）、MANUAL（待人工处理）
            if(status.equalsIgnoreCase("MANUAL")){
                holder.myOrderStatus.setText("待人工处理");
                holder.layoutTickertBuy.setVisibility(View.GONE);
            }else if(status.equalsIgnoreCase("EXPIRED")){
                holder.myOrderStatus.setText("已过期");
                holder.layoutTickertBuy.setVisibility(View.GONE);
            }else if(status.equalsIgnoreCase("PAID")){
                holder.myOrderStatus.setText("已付款");
                holder.layoutTickertBuy.setVisibility(View.GONE);
            }else if(status.equalsIgnoreCase("WAITPAY")){
                holder.myOrderStatus.setText("待付款");
                holder.layoutTickertBuy.setVisibility(View.VISIBLE);
            }else if(status.equalsIgnoreCase("CANCLE")){
                holder.myOrderStatus.setText("已取消");
                holder.layoutTickertBuy.setVisibility(View.GONE);
            }else{
                // Any other status shows no status and hides the buttons.
                holder.myOrderStatus.setText("");
                holder.layoutTickertBuy.setVisibility(View.GONE);
            }

            // Each bind installs new listeners that replace the recycled ones. They capture the
            // position given at bind time rather than reading it when tapped.
            holder.ticketBuy.setOnClickListener(v->{
                if(buyListener!=null){
                    buyListener.onItemTouch(v,position);
                }
            });

            holder.ticketBuyCancle.setOnClickListener(v->{
                if(cancelListener!=null){
                    cancelListener.onItemClick(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    int selected = 0;

    /**
     * Inner class, so onClick can read the adapter's itemClickListener. Implements OnClickListener
     * so the row itself reports taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.my_order_name)
        TextView myOrderName;
        @BindView(R.id.my_order_no)
        TextView myOrderNo;
        @BindView(R.id.my_order_datetime)
        TextView myOrderDatetime;
        @BindView(R.id.my_order_price)
        TextView myOrderPrice;
        @BindView(R.id.my_order_status)
        TextView myOrderStatus;
        @BindView(R.id.ticket_buy)
        TextView ticketBuy;
        @BindView(R.id.ticket_buy_cancle)
        TextView ticketBuyCancle;


        @BindView(R.id.layout_tickert_buy)
        LinearLayout layoutTickertBuy;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row's click listener is set before the views are bound. Neither step depends on
            // the other.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports the position the adapter holds at tap time, which can be
         * RecyclerView.NO_POSITION while the item is being removed.
         */
        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(view, getAdapterPosition());
            }
        }
    }
}
