/*
 * Binds OfficeDisActivity's four annotated view fields: the constructor looks each id up under the
 * given root view and assigns it, and unbind sets them back to null.
 */
package com.zalneno.gzoncloud.view.activity.office;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class OfficeDisActivity_ViewBinding implements Unbinder {
  private OfficeDisActivity target;

  @UiThread
  public OfficeDisActivity_ViewBinding(OfficeDisActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeDisActivity_ViewBinding(OfficeDisActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing or the view has
    // another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyviewOfficeAreasite = Utils.findRequiredViewAsType(source, R.id.recyview_office_areasite, "field 'recyviewOfficeAreasite'", RecyclerView.class);
    target.curnsiteName = Utils.findRequiredViewAsType(source, R.id.curnsite_name, "field 'curnsiteName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeDisActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyviewOfficeAreasite = null;
    target.curnsiteName = null;
  }
}
