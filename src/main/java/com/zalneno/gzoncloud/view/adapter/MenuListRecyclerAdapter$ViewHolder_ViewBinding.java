/*
 * Attaches the item_menuname TextView of a MenuListRecyclerAdapter.ViewHolder row to the holder's
 * item_menuname field, and unbind detaches it again. A second unbind throws, because the first one
 * clears target.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class MenuListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuListRecyclerAdapter.ViewHolder target;

  @UiThread
  public MenuListRecyclerAdapter$ViewHolder_ViewBinding(MenuListRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws naming field item_menuname if the view is absent or is not a TextView.
    target.item_menuname = Utils.findRequiredViewAsType(source, R.id.item_menuname, "field 'item_menuname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_menuname = null;
  }
}
