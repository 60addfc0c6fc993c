/*
 * Finds the four views of a MyAppEditRecyclerAdapter row and stores them in the holder: the
 * clickable container, the icon, the name text and the add icon. unbind nulls them, so the holder
 * no longer refers to the row's views.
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

public class MyAppEditRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAppEditRecyclerAdapter.ViewHolder target;

  @UiThread
  public MyAppEditRecyclerAdapter$ViewHolder_ViewBinding(MyAppEditRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type, and names the field in the message.
    target.appeditAllLinear = Utils.findRequiredViewAsType(source, R.id.appedit_all_linear, "field 'appeditAllLinear'", LinearLayout.class);
    target.appeditAllItemIcon = Utils.findRequiredViewAsType(source, R.id.appedit_all_item_icon, "field 'appeditAllItemIcon'", ImageView.class);
    target.appeditAllItemName = Utils.findRequiredViewAsType(source, R.id.appedit_all_item_name, "field 'appeditAllItemName'", TextView.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppEditRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appeditAllLinear = null;
    target.appeditAllItemIcon = null;
    target.appeditAllItemName = null;
    target.addIcon = null;
  }
}
