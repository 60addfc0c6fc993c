/*
 * Binds CityFragment's views from its inflated layout: each required view is looked up by id and
 * cast to its field's type, and the lookup fails with an exception naming the field if the view is
 * absent or has the wrong type. The two clickable toolbar views get debounced listeners that call
 * onClick and onDemand. unbind reverses this once, clearing the fields and listeners.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  private View viewToolbarPostion;

  private View viewToolbarDemand;

  @UiThread
  public CityFragment_ViewBinding(final CityFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast, and kept so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_postion, "field 'toolbar_postion' and method 'onClick'");
    target.toolbar_postion = Utils.castView(view, R.id.toolbar_postion, "field 'toolbar_postion'", TextView.class);
    viewToolbarPostion = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts the city picker
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.recyviewCity = Utils.findRequiredViewAsType(source, R.id.recyview_city, "field 'recyviewCity'", RecyclerView.class);
    target.cityChannelRefresh = Utils.findRequiredViewAsType(source, R.id.city_channel_refresh, "field 'cityChannelRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_demand, "field 'toolbarDemand' and method 'onDemand'");
    target.toolbarDemand = Utils.castView(view, R.id.toolbar_demand, "field 'toolbarDemand'", TextView.class);
    viewToolbarDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDemand();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar_postion = null;
    target.recyviewCity = null;
    target.cityChannelRefresh = null;
    target.toolbarDemand = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    viewToolbarPostion.setOnClickListener(null);
    viewToolbarPostion = null;
    viewToolbarDemand.setOnClickListener(null);
    viewToolbarDemand = null;
  }
}
