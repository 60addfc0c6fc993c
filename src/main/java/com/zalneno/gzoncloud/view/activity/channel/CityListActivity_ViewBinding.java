/*
 * Binds the four views named by CityListActivity's @BindView fields, looking each up by id in the
 * given view, and sets those fields back to null on unbind. The one-argument constructor searches
 * the window's decor view, so it has to run after setContentView, as it does in onCreate.
 */
package com.zalneno.gzoncloud.view.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so a layout mismatch
    // fails at bind time instead of later.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyviewCityList = Utils.findRequiredViewAsType(source, R.id.recyview_city_list, "field 'recyviewCityList'", RecyclerView.class);
    target.cityListRefresh = Utils.findRequiredViewAsType(source, R.id.city_list_refresh, "field 'cityListRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyviewCityList = null;
    target.cityListRefresh = null;
  }
}
