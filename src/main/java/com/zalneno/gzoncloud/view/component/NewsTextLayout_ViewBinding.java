/*
 * Binds the image, text and container views of a NewsTextLayout and routes container taps to its
 * onClick. It keeps the container in clickableView, so unbind can detach the listener as well as
 * null the fields.
 */
package com.zalneno.gzoncloud.view.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class NewsTextLayout_ViewBinding implements Unbinder {
  private NewsTextLayout target;

  private View clickableView;

  @UiThread
  public NewsTextLayout_ViewBinding(NewsTextLayout target) {
    this(target, target);
  }

  @UiThread
  public NewsTextLayout_ViewBinding(final NewsTextLayout target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    View view;
    // The container is fetched as a plain View first, so one reference serves both the field cast
    // and the click wiring.
    view = Utils.findRequiredView(source, R.id.newText, "field 'newText' and method 'onClick'");
    target.newText = Utils.castView(view, R.id.newText, "field 'newText'", LinearLayout.class);
    clickableView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTextLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.textview = null;
    target.newText = null;

    // Removing the listener drops its reference to the layout, which the anonymous class holds
    // through the final target parameter.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
