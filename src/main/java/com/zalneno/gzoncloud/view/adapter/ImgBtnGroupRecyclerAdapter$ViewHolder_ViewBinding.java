/*
 * Looks up the single image view of an ImgBtnGroupRecyclerAdapter row and stores it in the holder,
 * then clears it on unbind, following ButterKnife's Unbinder contract.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class ImgBtnGroupRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImgBtnGroupRecyclerAdapter.ViewHolder target;

  @UiThread
  public ImgBtnGroupRecyclerAdapter$ViewHolder_ViewBinding(
      ImgBtnGroupRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks this id or the view is not an
    // ImageView, so a layout change shows up here.
    target.imgbtngroup_btn = Utils.findRequiredViewAsType(source, R.id.imgbtngroup_btn, "field 'imgbtngroup_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgBtnGroupRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtngroup_btn = null;
  }
}
