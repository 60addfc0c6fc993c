/*
 * Connects an OrderActivity to its inflated views. Each required view is looked up by id under a
 * root view, cast to the field's type and stored on the activity, and two of them also get click
 * listeners that call back into the activity. The binding holds the activity and those two clicked
 * views until unbind, which nulls every field, detaches both listeners and refuses a second call.
 * The activity's layout must already be set when this is constructed, because every lookup is
 * required and fails if its id is absent.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings were
   * already cleared.
   */
  private OrderActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View orderSubmitView;
  private View datetimeView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given a listener; the description names both uses for the library's error message.
    view = Utils.findRequiredView(source, R.id.order_submit, "field 'orderSubmit' and method 'onClick'");
    target.orderSubmit = Utils.castView(view, R.id.order_submit, "field 'orderSubmit'", Button.class);
    orderSubmitView = view;
    // The debouncing listener drops extra taps that arrive before the next frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.paySumPrice = Utils.findRequiredViewAsType(source, R.id.pay_sum_price, "field 'paySumPrice'", Button.class);
    target.orderPriceCount = Utils.findRequiredViewAsType(source, R.id.order_price_count, "field 'orderPriceCount'", TextView.class);
    target.orderNameValue = Utils.findRequiredViewAsType(source, R.id.order_name_value, "field 'orderNameValue'", TextView.class);
    target.orderMobileValue = Utils.findRequiredViewAsType(source, R.id.order_mobile_value, "field 'orderMobileValue'", TextView.class);
    target.orderIdcardValue = Utils.findRequiredViewAsType(source, R.id.order_idcard_value, "field 'orderIdcardValue'", TextView.class);
    // Same pattern as the submit button: the date text view is stored and also calls
    // openDatePicker when tapped.
    view = Utils.findRequiredView(source, R.id.datetime, "field 'datetime' and method 'openDatePicker'");
    target.datetime = Utils.castView(view, R.id.datetime, "field 'datetime'", TextView.class);
    datetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDatePicker();
      }
    });
    target.ticketType = Utils.findRequiredViewAsType(source, R.id.ticket_type, "field 'ticketType'", TextView.class);
    target.btnSubtract = Utils.findRequiredViewAsType(source, R.id.btn_subtract, "field 'btnSubtract'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind lands here and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderName = null;
    target.orderPrice = null;
    target.orderSubmit = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.paySumPrice = null;
    target.orderPriceCount = null;
    target.orderNameValue = null;
    target.orderMobileValue = null;
    target.orderIdcardValue = null;
    target.datetime = null;
    target.ticketType = null;
    target.btnSubtract = null;
    target.textNumber = null;
    target.btnAdd = null;

    // The saved views still hold the anonymous listeners, which capture the activity, so detaching
    // them means the views no longer reference it.
    orderSubmitView.setOnClickListener(null);
    orderSubmitView = null;
    datetimeView.setOnClickListener(null);
    datetimeView = null;
  }
}
