/*
 * Wires the three views of a CityChannelRecyclerAdapter.ViewHolder0 row into the holder's fields
 * and later clears them. The constructor looks each view up by id inside the row's root view and
 * stores it on the holder. unbind may run once and sets those fields to null so the holder stops
 * pointing at the views.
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

public class CityChannelRecyclerAdapter$ViewHolder0_ViewBinding implements Unbinder {
  private CityChannelRecyclerAdapter.ViewHolder0 target;

  @UiThread
  public CityChannelRecyclerAdapter$ViewHolder0_ViewBinding(CityChannelRecyclerAdapter.ViewHolder0 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if an id is absent from the row or
    // names a view of another type, so the item layout must contain all three ids with these
    // types.
    target.citychannelImg = Utils.findRequiredViewAsType(source, R.id.citychannel_img, "field 'citychannelImg'", ImageView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.cityPingyin = Utils.findRequiredViewAsType(source, R.id.city_pingyin, "field 'cityPingyin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChannelRecyclerAdapter.ViewHolder0 target = this.target;
    // Reading target into a local first and then nulling the field makes any second unbind call
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.citychannelImg = null;
    target.cityName = null;
    target.cityPingyin = null;
  }
}
