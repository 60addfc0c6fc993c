/*
 * Connects HomeFragment's annotated fields to the views in its inflated layout and sends clicks on
 * the message and search buttons to onMessageClick and onClick. The constructor fills the fields
 * and listeners; unbind clears them and may be called only once per binding.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.component.ObservableScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The message and search buttons are kept so unbind can remove their click listeners.
   */
  private View messageBtnView;

  private View searchHomeBtnView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", SwipeRefreshLayout.class);
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'homeLayout'", LinearLayout.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.ObsernestScrollView, "field 'nestScrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.message_btn, "field 'messageBtn' and method 'onMessageClick'");
    target.messageBtn = Utils.castView(view, R.id.message_btn, "field 'messageBtn'", ImageView.class);
    messageBtnView = view;
    // A debouncing listener drops repeat taps that arrive before the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClick();
      }
    });
    target.livePostion = Utils.findRequiredViewAsType(source, R.id.live_postion, "field 'livePostion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_home_btn, "field 'searchHomeBtn' and method 'onClick'");
    target.searchHomeBtn = Utils.castView(view, R.id.search_home_btn, "field 'searchHomeBtn'", LinearLayout.class);
    searchHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.appsize = Utils.findRequiredViewAsType(source, R.id.appsize, "field 'appsize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRefresh = null;
    target.homeLayout = null;
    target.nestScrollView = null;
    target.messageBtn = null;
    target.livePostion = null;
    target.searchHomeBtn = null;
    target.llHeaderContent = null;
    target.appsize = null;

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    searchHomeBtnView.setOnClickListener(null);
    searchHomeBtnView = null;
  }
}
