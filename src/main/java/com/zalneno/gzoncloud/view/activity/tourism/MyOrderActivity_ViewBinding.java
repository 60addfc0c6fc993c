/*
 * Binds MyOrderActivity's annotated view fields. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one looks up each id inside source. unbind
 * clears the same fields and may run only once.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.zalneno.gzoncloud.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // given class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myorderRecyclerView = Utils.findRequiredViewAsType(source, R.id.myorder_recyclerView, "field 'myorderRecyclerView'", RecyclerView.class);
    target.myorderRefresh = Utils.findRequiredViewAsType(source, R.id.myorder_refresh, "field 'myorderRefresh'", MaterialRefreshLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above instead of
    // silently running again.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.myorderRecyclerView = null;
    target.myorderRefresh = null;
    target.nodataLayout = null;
  }
}
