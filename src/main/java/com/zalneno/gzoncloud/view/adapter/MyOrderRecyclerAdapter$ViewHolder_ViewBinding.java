/*
 * Connects the views of one order row to the fields of MyOrderRecyclerAdapter.ViewHolder, and
 * later detaches them. The constructor looks up each of the eight views by id and expected type. A
 * row layout that lacks one of them, or holds it as another type, throws here rather than on first
 * use. unbind then nulls those fields and drops the held target, so it can succeed only once.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.adapter.MyOrderRecyclerAdapter.ViewHolder;

public class MyOrderRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ViewHolder target;

  /**
   * Must run on the UI thread with the inflated row as source. The ViewHolder constructor calls
   * this through ButterKnife.bind.
   */
  @UiThread
  public MyOrderRecyclerAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.myOrderName = Utils.findRequiredViewAsType(source, R.id.my_order_name, "field 'myOrderName'", TextView.class);
    target.myOrderNo = Utils.findRequiredViewAsType(source, R.id.my_order_no, "field 'myOrderNo'", TextView.class);
    target.myOrderDatetime = Utils.findRequiredViewAsType(source, R.id.my_order_datetime, "field 'myOrderDatetime'", TextView.class);
    target.myOrderPrice = Utils.findRequiredViewAsType(source, R.id.my_order_price, "field 'myOrderPrice'", TextView.class);
    target.myOrderStatus = Utils.findRequiredViewAsType(source, R.id.my_order_status, "field 'myOrderStatus'", TextView.class);
    target.ticketBuy = Utils.findRequiredViewAsType(source, R.id.ticket_buy, "field 'ticketBuy'", TextView.class);
    target.ticketBuyCancle = Utils.findRequiredViewAsType(source, R.id.ticket_buy_cancle, "field 'ticketBuyCancle'", TextView.class);
    target.layoutTickertBuy = Utils.findRequiredViewAsType(source, R.id.layout_tickert_buy, "field 'layoutTickertBuy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable after the
    // bindings are cleared.
    target.myOrderName = null;
    target.myOrderNo = null;
    target.myOrderDatetime = null;
    target.myOrderPrice = null;
    target.myOrderStatus = null;
    target.ticketBuy = null;
    target.ticketBuyCancle = null;
    target.layoutTickertBuy = null;
  }
}
