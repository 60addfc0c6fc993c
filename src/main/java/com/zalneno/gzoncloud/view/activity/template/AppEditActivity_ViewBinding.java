/*
 * Binds AppEditActivity's five view fields: ButterKnife.bind(this) in the activity reaches the
 * one-argument constructor, which uses the window's decor view as the search root, and unbind()
 * later clears the same fields.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class AppEditActivity_ViewBinding implements Unbinder {
  private AppEditActivity target;

  @UiThread
  public AppEditActivity_ViewBinding(AppEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppEditActivity_ViewBinding(AppEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type, so a layout change surfaces at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMyapp = Utils.findRequiredViewAsType(source, R.id.rv_myapp, "field 'rvMyapp'", RecyclerView.class);
    target.rvAllapp = Utils.findRequiredViewAsType(source, R.id.rv_allapp, "field 'rvAllapp'", RecyclerView.class);
    target.scrollViewAllapp = Utils.findRequiredViewAsType(source, R.id.scrollView_allapp, "field 'scrollViewAllapp'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() call hit the check above and throw instead of
    // clearing twice.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvMyapp = null;
    target.rvAllapp = null;
    target.scrollViewAllapp = null;
  }
}
