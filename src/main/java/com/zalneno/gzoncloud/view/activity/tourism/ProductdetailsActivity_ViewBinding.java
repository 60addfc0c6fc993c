/*
 * Binds the product details screen's views into ProductdetailsActivity's fields and routes taps on
 * five of them to the activity's click handlers. The constructor looks up each view by id and
 * casts it to its field type, keeping the clickable ones in private fields. unbind reverses this
 * by clearing the activity's fields and detaching every listener it set. It must be built after
 * the activity's layout is set and unbound at most once, since a second unbind throws.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class ProductdetailsActivity_ViewBinding implements Unbinder {
  private ProductdetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the pre-buy button.
   */
  private View prebuyView;

  private View productContentView;

  private View productTraffic1noView;

  private View productCostDescView;

  private View productOrderPolicyView;

  @UiThread
  public ProductdetailsActivity_ViewBinding(ProductdetailsActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductdetailsActivity_ViewBinding(final ProductdetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ticketDetailPoster = Utils.findRequiredViewAsType(source, R.id.ticket_detail_poster, "field 'ticketDetailPoster'", ImageView.class);
    target.ticketDetailName = Utils.findRequiredViewAsType(source, R.id.ticket_detail_name, "field 'ticketDetailName'", TextView.class);
    target.ticketDetailPrice = Utils.findRequiredViewAsType(source, R.id.ticket_detail_price, "field 'ticketDetailPrice'", TextView.class);
    // The lookup and the cast are split because the raw view is also needed for the click listener
    // and for unbind.
    view = Utils.findRequiredView(source, R.id.ticket_detail_prebuy, "field 'ticketDetailPrebuy' and method 'onClick'");
    target.ticketDetailPrebuy = Utils.castView(view, R.id.ticket_detail_prebuy, "field 'ticketDetailPrebuy'", Button.class);
    prebuyView = view;
    // The debouncing listener lets a rapid second tap through only after the first click has been
    // handled, so one tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The pre-buy button calls the no-argument onClick, while the other four pass the tapped
        // view so the activity can tell them apart by id.
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Content, traffic, cost description and order policy all share onClick(View), so adding
    // another clickable field here needs a matching id case in the activity.
    view = Utils.findRequiredView(source, R.id.product_content, "field 'productContent' and method 'onClick'");
    target.productContent = Utils.castView(view, R.id.product_content, "field 'productContent'", TextView.class);
    productContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_traffic1no, "field 'productTraffic1no' and method 'onClick'");
    target.productTraffic1no = Utils.castView(view, R.id.product_traffic1no, "field 'productTraffic1no'", TextView.class);
    productTraffic1noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_costDesc, "field 'productCostDesc' and method 'onClick'");
    target.productCostDesc = Utils.castView(view, R.id.product_costDesc, "field 'productCostDesc'", TextView.class);
    productCostDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_orderPolicy, "field 'productOrderPolicy' and method 'onClick'");
    target.productOrderPolicy = Utils.castView(view, R.id.product_orderPolicy, "field 'productOrderPolicy'", TextView.class);
    productOrderPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain text field, found without a listener, so it needs no entry among the listener views
    // cleared by unbind.
    target.productDetailContent = Utils.findRequiredViewAsType(source, R.id.product_detail_content, "field 'productDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductdetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketDetailPoster = null;
    target.ticketDetailName = null;
    target.ticketDetailPrice = null;
    target.ticketDetailPrebuy = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.productContent = null;
    target.productTraffic1no = null;
    target.productCostDesc = null;
    target.productOrderPolicy = null;
    target.productDetailContent = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity alive after unbind.
    prebuyView.setOnClickListener(null);
    prebuyView = null;
    productContentView.setOnClickListener(null);
    productContentView = null;
    productTraffic1noView.setOnClickListener(null);
    productTraffic1noView = null;
    productCostDescView.setOnClickListener(null);
    productCostDescView = null;
    productOrderPolicyView.setOnClickListener(null);
    productOrderPolicyView = null;
  }
}
