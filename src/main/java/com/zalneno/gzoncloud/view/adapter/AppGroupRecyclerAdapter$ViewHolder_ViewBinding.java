/*
 * Looks up the icon, name, container and add-icon views of an app-group row used by templates 0
 * and 2 and stores them in the holder's fields. All lookups happen in the constructor and fail if
 * a view is absent or of the wrong type. unbind nulls all four fields and may be called only once
 * per instance.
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

public class AppGroupRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppGroupRecyclerAdapter.ViewHolder target;

  @UiThread
  public AppGroupRecyclerAdapter$ViewHolder_ViewBinding(AppGroupRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.appgroupItemIcon = Utils.findRequiredViewAsType(source, R.id.appgroup_item_icon, "field 'appgroupItemIcon'", ImageView.class);
    target.appgroupItemName = Utils.findRequiredViewAsType(source, R.id.appgroup_item_name, "field 'appgroupItemName'", TextView.class);
    target.appgroup_linear = Utils.findRequiredViewAsType(source, R.id.appgroup_linear, "field 'appgroup_linear'", LinearLayout.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGroupRecyclerAdapter.ViewHolder target = this.target;
    // Once the target is cleared, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appgroupItemIcon = null;
    target.appgroupItemName = null;
    target.appgroup_linear = null;
    target.addIcon = null;
  }
}
