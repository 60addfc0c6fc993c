/*
 * Binds the ticket list screen's toolbar, title, recycler view, refresh layout and empty-data
 * layout into ScenicspotTicketActivity's fields by id, checking each view's type. No listeners are
 * attached here. unbind nulls those fields and can run only once.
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

public class ScenicspotTicketActivity_ViewBinding implements Unbinder {
  private ScenicspotTicketActivity target;

  @UiThread
  public ScenicspotTicketActivity_ViewBinding(ScenicspotTicketActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicspotTicketActivity_ViewBinding(ScenicspotTicketActivity target, View source) {
    this.target = target;

    target.scenicsportrecyclerView = Utils.findRequiredViewAsType(source, R.id.scenicsportrecyclerView, "field 'scenicsportrecyclerView'", RecyclerView.class);
    target.scenicsportRefresh = Utils.findRequiredViewAsType(source, R.id.scenicsport_refresh, "field 'scenicsportRefresh'", MaterialRefreshLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicspotTicketActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that must not be touched after
    // unbinding.
    target.scenicsportrecyclerView = null;
    target.scenicsportRefresh = null;
    target.nodataLayout = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
