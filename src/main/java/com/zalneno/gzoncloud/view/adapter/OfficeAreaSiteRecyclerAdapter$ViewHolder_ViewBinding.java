/*
 * Ties the one city-name TextView of an OfficeAreaSiteRecyclerAdapter row to its holder field. The
 * lookup throws if the layout lacks that id or holds another view type there. unbind nulls the
 * field and the target, so a second unbind throws IllegalStateException.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.adapter.OfficeAreaSiteRecyclerAdapter.ViewHolder;

public class OfficeAreaSiteRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already gone.
   */
  private ViewHolder target;

  @UiThread
  public OfficeAreaSiteRecyclerAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.itemCityname = Utils.findRequiredViewAsType(source, R.id.item_cityname, "field 'itemCityname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCityname = null;
  }
}
