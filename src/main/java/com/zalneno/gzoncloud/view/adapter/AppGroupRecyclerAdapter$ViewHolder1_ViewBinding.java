/*
 * Looks up the icon, name, container and add-icon views of a template-1 app-group row and stores
 * them in the holder's fields. The constructor does every lookup at once and fails if any view is
 * missing or has the wrong type. unbind nulls all four fields and can run only once per instance,
 * because it first clears its own target reference.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class AppGroupRecyclerAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private AppGroupRecyclerAdapter.ViewHolder1 target;

  @UiThread
  public AppGroupRecyclerAdapter$ViewHolder1_ViewBinding(AppGroupRecyclerAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    target.appgroupItemIcon1 = Utils.findRequiredViewAsType(source, R.id.appgroup_item1_icon, "field 'appgroupItemIcon1'", ImageView.class);
    target.appgroupItemName1 = Utils.findRequiredViewAsType(source, R.id.appgroup_item1_name, "field 'appgroupItemName1'", TextView.class);
    target.appgroup_linear1 = Utils.findRequiredViewAsType(source, R.id.appgroup_linear1, "field 'appgroup_linear1'", LinearLayout.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGroupRecyclerAdapter.ViewHolder1 target = this.target;
    // A repeated unbind finds no target and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appgroupItemIcon1 = null;
    target.appgroupItemName1 = null;
    target.appgroup_linear1 = null;
    target.addIcon = null;
  }
}
