/*
 * Binds the title, RecyclerView and edit button of an AppGroupLayout to its fields and nulls them
 * on unbind. The one-argument constructor uses the layout as both the target and the root searched
 * for views.
 */
package com.zalneno.gzoncloud.view.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class AppGroupLayout_ViewBinding implements Unbinder {
  private AppGroupLayout target;

  @UiThread
  public AppGroupLayout_ViewBinding(AppGroupLayout target) {
    this(target, target);
  }

  @UiThread
  public AppGroupLayout_ViewBinding(AppGroupLayout target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view type differs, so component_appgroup
    // must contain all three ids with these types.
    target.appgropTitle = Utils.findRequiredViewAsType(source, R.id.appgrop_title, "field 'appgropTitle'", TextView.class);
    target.appgroupRecyclerview = Utils.findRequiredViewAsType(source, R.id.appgroup_recyclerview, "field 'appgroupRecyclerview'", RecyclerView.class);
    target.appEdit = Utils.findRequiredViewAsType(source, R.id.app_edit, "field 'appEdit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGroupLayout target = this.target;
    // unbind can run once; a second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appgropTitle = null;
    target.appgroupRecyclerview = null;
    target.appEdit = null;
  }
}
