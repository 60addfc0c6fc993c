/*
 * Connects Commonctivity's five view fields to the views in its layout. The constructor looks up
 * each id under a root view, which is the window's decor view by default, and assigns the typed
 * result to the activity field. unbind clears those fields again and drops the reference to the
 * activity.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class Commonctivity_ViewBinding implements Unbinder {
  private Commonctivity target;

  @UiThread
  public Commonctivity_ViewBinding(Commonctivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Commonctivity_ViewBinding(Commonctivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type, with the quoted field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.common_refresh = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'common_refresh'", SwipeRefreshLayout.class);
    target.common_layout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'common_layout'", LinearLayout.class);
    target.common_scrollView = Utils.findRequiredViewAsType(source, R.id.common_scrollView, "field 'common_scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Commonctivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.common_refresh = null;
    target.common_layout = null;
    target.common_scrollView = null;
  }
}
