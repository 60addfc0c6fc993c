/*
 * Ties the name, icon and description views of a SearchResultRecylerAdapter row to its holder
 * fields. Each lookup checks the id and the type, and throws on a mismatch. unbind nulls the three
 * fields and the target, so a second unbind throws IllegalStateException.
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
import com.zalneno.gzoncloud.view.adapter.SearchResultRecylerAdapter.ViewHolder;

public class SearchResultRecylerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state guards against a repeated unbind.
   */
  private ViewHolder target;

  @UiThread
  public SearchResultRecylerAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.item_searchname = Utils.findRequiredViewAsType(source, R.id.item_searchname, "field 'item_searchname'", TextView.class);
    // Must be an ImageView because the adapter loads icons into it with Glide.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.itemDec = Utils.findRequiredViewAsType(source, R.id.item_dec, "field 'itemDec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_searchname = null;
    target.itemIcon = null;
    target.itemDec = null;
  }
}
