/*
 * Binds DoingsActivity's close icon and enter text to its fields and sends clicks on both to its
 * onClick. The binding must be created after setContentView, because the views are looked up when
 * it is built. unbind undoes this and may run only once.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class DoingsActivity_ViewBinding implements Unbinder {
  private DoingsActivity target;

  private View icCloseView;
  private View tvEnterView;

  @UiThread
  public DoingsActivity_ViewBinding(DoingsActivity target) {
    // Uses the window's decor view as the root, so the search for the ids covers the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoingsActivity_ViewBinding(final DoingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text passed in names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClick'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", ImageView.class);
    // Keeps the view separately so unbind can remove its listener after the activity field is
    // nulled.
    icCloseView = view;
    // The debouncing listener ignores a second click that arrives before the main thread loops
    // again, so a double tap does not start WebActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingsActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icClose = null;
    target.tvEnter = null;

    // Removing the listeners drops their hold on the activity.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
