/*
 * Ties the text and divider views of a SearcHotAdapter row to its holder fields. Each lookup
 * throws if the id is missing or the view has another type. unbind nulls both fields and the
 * target, so calling it twice throws IllegalStateException.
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
import com.zalneno.gzoncloud.view.adapter.SearcHotAdapter.ViewHolder;

public class SearcHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. That is the state the guard in unbind tests.
   */
  private ViewHolder target;

  @UiThread
  public SearcHotAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.searchhotText = Utils.findRequiredViewAsType(source, R.id.searchhot_text, "field 'searchhotText'", TextView.class);
    // The divider must be an ImageView, because SearcHotAdapter toggles its visibility.
    target.imgDivide = Utils.findRequiredViewAsType(source, R.id.img_divide, "field 'imgDivide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchhotText = null;
    target.imgDivide = null;
  }
}
