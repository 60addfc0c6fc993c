/*
 * Looks up the icon, name and add-icon views of one all-apps row inside the given row view and
 * stores them in the matching fields of the holder. The constructor does every lookup at once and
 * fails if a view is missing. unbind clears those fields again and can run only once, because it
 * nulls its own target before it nulls the holder's fields.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class AllAppRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllAppRecyclerAdapter.ViewHolder target;

  @UiThread
  public AllAppRecyclerAdapter$ViewHolder_ViewBinding(AllAppRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.appeditAllItemIcon = Utils.findRequiredViewAsType(source, R.id.appedit_all_item_icon, "field 'appeditAllItemIcon'", ImageView.class);
    target.appeditAllItemName = Utils.findRequiredViewAsType(source, R.id.appedit_all_item_name, "field 'appeditAllItemName'", TextView.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAppRecyclerAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appeditAllItemIcon = null;
    target.appeditAllItemName = null;
    target.addIcon = null;
  }
}
