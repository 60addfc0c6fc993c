/*
 * Wires the start button in Intro3Fragment's view to goToMain and undoes that on unbind. The
 * listener is a DebouncingOnClickListener, which drops a tap that follows the first too closely,
 * so one press opens MainActivity once. unbind detaches the listener and drops the view reference;
 * calling it again throws.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class Intro3Fragment_ViewBinding implements Unbinder {
  private Intro3Fragment target;

  private View startButtonView;

  @UiThread
  public Intro3Fragment_ViewBinding(final Intro3Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startBtn, "method 'goToMain'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
