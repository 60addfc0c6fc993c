/*
 * Looks up the single city-name TextView inside a CityListRecyclerAdapter.ViewHolder row and
 * stores it on the holder; unbind nulls that field and may be called only once.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class CityListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityListRecyclerAdapter.ViewHolder target;

  @UiThread
  public CityListRecyclerAdapter$ViewHolder_ViewBinding(CityListRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no item_cityname view or that view is not a TextView.
    target.itemCityname = Utils.findRequiredViewAsType(source, R.id.item_cityname, "field 'itemCityname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any further unbind call throw.
    this.target = null;

    target.itemCityname = null;
  }
}
