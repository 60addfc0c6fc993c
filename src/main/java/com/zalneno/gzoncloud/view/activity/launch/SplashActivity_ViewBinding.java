/*
 * Binds SplashActivity's launchimg field to the ImageView with that id. When no view is passed it
 * searches the window's decor view, so the content view must already be set. unbind clears the
 * field and throws if the bindings were already cleared.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Fails immediately if the layout lacks this id or the view is not an ImageView.
    target.launchimg = Utils.findRequiredViewAsType(source, R.id.launchimg, "field 'launchimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.launchimg = null;
  }
}
