/*
 * Binds GrouptourActivity's five view fields by id for ButterKnife.bind, looking them up in the
 * given source view; no click listeners are set. unbind clears the fields and may run only once.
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

public class GrouptourActivity_ViewBinding implements Unbinder {
  private GrouptourActivity target;

  @UiThread
  public GrouptourActivity_ViewBinding(GrouptourActivity target) {
    // The one-argument form searches the activity window's decor view, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrouptourActivity_ViewBinding(GrouptourActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found has a different type.
    target.grouptourRecyclerView = Utils.findRequiredViewAsType(source, R.id.grouptour_recyclerView, "field 'grouptourRecyclerView'", RecyclerView.class);
    target.grouptourRefresh = Utils.findRequiredViewAsType(source, R.id.grouptour_refresh, "field 'grouptourRefresh'", MaterialRefreshLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrouptourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.grouptourRecyclerView = null;
    target.grouptourRefresh = null;
    target.nodataLayout = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
