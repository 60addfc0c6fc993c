/*
 * Binds the views of OrderDetailActivity's layout into its annotated fields, looking each one up
 * by id under a root view and checking it against the field's type. No listeners are set, so
 * unbind only has to null the fields and mark the binding cleared. The object keeps a reference to
 * the activity from construction until unbind, and unbind may be called only once. Every lookup is
 * required, so the layout must contain each id, including all eight table rows and the table
 * layout.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; it is null after unbind, which is how a repeated call is
   * detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller choose a different root view; every lookup below is made under that root only.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given class; if the id is absent or the
    // view has another type the library throws, quoting the field description in its message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderDetailNameValue = Utils.findRequiredViewAsType(source, R.id.order_detail_name_value, "field 'orderDetailNameValue'", TextView.class);
    // Rows are looked up between the value views, but each assignment is independent, so their
    // order has no effect on the result.
    target.orderDetailTableRow1 = Utils.findRequiredViewAsType(source, R.id.order_detail_table_row_1, "field 'orderDetailTableRow1'", TableRow.class);
    target.orderDetailTypeValue = Utils.findRequiredViewAsType(source, R.id.order_detail_type_value, "field 'orderDetailTypeValue'", TextView.class);
    target.orderDetailTableRow2 = Utils.findRequiredViewAsType(source, R.id.order_detail_table_row_2, "field 'orderDetailTableRow2'", TableRow.class);
    target.orderDetailThirdOrderIdValue = Utils.findRequiredViewAsType(source, R.id.order_detail_thirdOrderId_value, "field 'orderDetailThirdOrderIdValue'", TextView.class);
    target.orderDetailTableRow3 = Utils.findRequiredViewAsType(source, R.id.order_detail_table_row_3, "field 'orderDetailTableRow3'", TableRow.class);
    target.orderDetailOrderNoValue = Utils.findRequiredViewAsType(source, R.id.order_detail_orderNo_value, "field 'orderDetailOrderNoValue'", TextView.class);
    target.orderDetailTableRow4 = Utils.findRequiredViewAsType(source, R.id.order_detail_table_row_4, "field 'orderDetailTableRow4'", TableRow.class);
    target.orderDetailMoneyValue = Utils.findRequiredViewAsType(source, R.id.order_detail_money_value, "field 'orderDetailMoneyValue'", TextView.class);
    target.orderDetailTableRow5 = Utils.findRequiredViewAsType(source, R.id.order_detail_table_row_5, "field 'orderDetailTableRow5'", TableRow.class);
    target.orderDetailSecurityCodeValue = Utils.findRequiredViewAsType(source, R.id.order_detail_securityCode_value, "field 'orderDetailSecurityCodeValue'", TextView.class);
    target.orderDetailTableRow6 = Utils.findRequiredViewAsType(source, R.id.order_detail_table_row_6, "field 'orderDetailTableRow6'", TableRow.class);
    target.orderDetailMessageValue = Utils.findRequiredViewAsType(source, R.id.order_detail_message_value, "field 'orderDetailMessageValue'", TextView.class);
    target.orderDetailTableRow7 = Utils.findRequiredViewAsType(source, R.id.order_detail_table_row_7, "field 'orderDetailTableRow7'", TableRow.class);
    target.orderDetailCreateTimeValue = Utils.findRequiredViewAsType(source, R.id.order_detail_createTime_value, "field 'orderDetailCreateTimeValue'", TextView.class);
    target.orderDetailTableRow8 = Utils.findRequiredViewAsType(source, R.id.order_detail_table_row_8, "field 'orderDetailTableRow8'", TableRow.class);
    // This id must resolve to a TableLayout specifically, or the type check fails.
    target.orderDetailTableLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_table_layout, "field 'orderDetailTableLayout'", TableLayout.class);
    // These last four are filled by showOrderDetail from the travel date, ticket count, "main" and
    // phone extras.
    target.orderDetailTravelDateValue = Utils.findRequiredViewAsType(source, R.id.order_detail_travelDate_value, "field 'orderDetailTravelDateValue'", TextView.class);
    target.orderDetailTicketNumValue = Utils.findRequiredViewAsType(source, R.id.order_detail_ticketNum_value, "field 'orderDetailTicketNumValue'", TextView.class);
    target.orderDetailManValue = Utils.findRequiredViewAsType(source, R.id.order_detail_man_value, "field 'orderDetailManValue'", TextView.class);
    target.orderDetailPhoneValue = Utils.findRequiredViewAsType(source, R.id.order_detail_phone_value, "field 'orderDetailPhoneValue'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as marked, so these fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Reached on a second call, which throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference means this binding object no longer keeps the activity
    // reachable.
    this.target = null;

    // Nulling each field removes the activity's references to its views; activity code that
    // touches them after this gets null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.orderDetailNameValue = null;
    target.orderDetailTableRow1 = null;
    target.orderDetailTypeValue = null;
    target.orderDetailTableRow2 = null;
    target.orderDetailThirdOrderIdValue = null;
    target.orderDetailTableRow3 = null;
    target.orderDetailOrderNoValue = null;
    target.orderDetailTableRow4 = null;
    target.orderDetailMoneyValue = null;
    target.orderDetailTableRow5 = null;
    target.orderDetailSecurityCodeValue = null;
    target.orderDetailTableRow6 = null;
    target.orderDetailMessageValue = null;
    target.orderDetailTableRow7 = null;
    target.orderDetailCreateTimeValue = null;
    target.orderDetailTableRow8 = null;
    target.orderDetailTableLayout = null;
    target.orderDetailTravelDateValue = null;
    target.orderDetailTicketNumValue = null;
    target.orderDetailManValue = null;
    target.orderDetailPhoneValue = null;
  }
}
