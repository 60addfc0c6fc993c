/*
 * Binds PayActivity's annotated views and wires three click targets to its onClick. The
 * constructor looks up each required view under the root. It assigns plain views directly, while
 * for the two payment rows and the confirm button it casts the found view and attaches a
 * debouncing listener. It keeps those three views in fields so that unbind can detach their
 * listeners after nulling every view field on the target.
 */
package com.zalneno.gzoncloud.view.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View viewLayoutWxpay;

  private View viewLayoutAlipay;

  private View viewPayWaySure;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a field assignment and a listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payOrderName = Utils.findRequiredViewAsType(source, R.id.pay_order_name, "field 'payOrderName'", TextView.class);
    target.payOrderDatetime = Utils.findRequiredViewAsType(source, R.id.pay_order_datetime, "field 'payOrderDatetime'", TextView.class);
    target.layoutLine1 = Utils.findRequiredViewAsType(source, R.id.layout_line1, "field 'layoutLine1'", LinearLayout.class);
    target.payOrderPrice = Utils.findRequiredViewAsType(source, R.id.pay_order_price, "field 'payOrderPrice'", TextView.class);
    target.payOrderStatus = Utils.findRequiredViewAsType(source, R.id.pay_order_status, "field 'payOrderStatus'", TextView.class);
    target.layoutLine2 = Utils.findRequiredViewAsType(source, R.id.layout_line2, "field 'layoutLine2'", LinearLayout.class);
    target.paywayWxpayImg = Utils.findRequiredViewAsType(source, R.id.payway_wxpay_img, "field 'paywayWxpayImg'", ImageView.class);
    target.paywayWxpayRd = Utils.findRequiredViewAsType(source, R.id.payway_wxpay_rd, "field 'paywayWxpayRd'", RadioButton.class);
    // findRequiredView and castView are separate steps so the untyped view can also receive the
    // listener; lookup fails with the quoted description if the id is missing, and the cast fails
    // if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_wxpay, "field 'layoutWxpay' and method 'onClick'");
    target.layoutWxpay = Utils.castView(view, R.id.layout_wxpay, "field 'layoutWxpay'", RelativeLayout.class);
    viewLayoutWxpay = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.paywayAlipayImg = Utils.findRequiredViewAsType(source, R.id.payway_alipay_img, "field 'paywayAlipayImg'", ImageView.class);
    target.paywayAlipayRd = Utils.findRequiredViewAsType(source, R.id.payway_alipay_rd, "field 'paywayAlipayRd'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onClick'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
    viewLayoutAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_way_sure, "field 'payWaySure' and method 'onClick'");
    target.payWaySure = Utils.castView(view, R.id.pay_way_sure, "field 'payWaySure'", Button.class);
    viewPayWaySure = view;
    // Confirm-button clicks reach onClick and, from there, payIfDue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payOrderConunt = Utils.findRequiredViewAsType(source, R.id.pay_order_conunt, "field 'payOrderConunt'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.payOrderName = null;
    target.payOrderDatetime = null;
    target.layoutLine1 = null;
    target.payOrderPrice = null;
    target.payOrderStatus = null;
    target.layoutLine2 = null;
    target.paywayWxpayImg = null;
    target.paywayWxpayRd = null;
    target.layoutWxpay = null;
    target.paywayAlipayImg = null;
    target.paywayAlipayRd = null;
    target.layoutAlipay = null;
    target.payWaySure = null;
    target.payOrderConunt = null;
    target.layout1 = null;

    // Listeners are detached from the kept views so they no longer reference the target after
    // unbind.
    viewLayoutWxpay.setOnClickListener(null);
    viewLayoutWxpay = null;
    viewLayoutAlipay.setOnClickListener(null);
    viewLayoutAlipay = null;
    viewPayWaySure.setOnClickListener(null);
    viewPayWaySure = null;
  }
}
