/*
 * Ties the icon and label views of a ShareSocialAdapter row to its holder fields. The lookup
 * throws if an id is missing or holds another view type. unbind nulls both fields and the target,
 * so a second call throws IllegalStateException.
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
import com.zalneno.gzoncloud.view.adapter.ShareSocialAdapter.ViewHolder;

public class ShareSocialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * After unbind this is null. The first line of unbind relies on that to detect a repeat.
   */
  private ViewHolder target;

  @UiThread
  public ShareSocialAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // The icon must be an ImageView because the adapter sets it from a resource id.
    target.shareSoicalImg = Utils.findRequiredViewAsType(source, R.id.share_soical_img, "field 'shareSoicalImg'", ImageView.class);
    target.shareSoicalTxt = Utils.findRequiredViewAsType(source, R.id.share_soical_txt, "field 'shareSoicalTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareSoicalImg = null;
    target.shareSoicalTxt = null;
  }
}
