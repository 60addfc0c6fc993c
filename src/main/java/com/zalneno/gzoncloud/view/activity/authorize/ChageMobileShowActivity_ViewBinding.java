/*
 * Connects ChageMobileShowActivity's annotated fields and its click handler to the views in its
 * layout, and disconnects them again in unbind. The constructor looks up each id under the source
 * view and casts it to the field's type, then wraps the enter button's clicks in a debouncing
 * listener that calls target.onClick. unbind clears the same fields and the listener, and it can
 * succeed only once.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class ChageMobileShowActivity_ViewBinding implements Unbinder {
  private ChageMobileShowActivity target;

  private View enterView;

  @UiThread
  public ChageMobileShowActivity_ViewBinding(ChageMobileShowActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChageMobileShowActivity_ViewBinding(final ChageMobileShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type; the string only labels that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chagemobilePhonenumber = Utils.findRequiredViewAsType(source, R.id.chagemobile_phonenumber, "field 'chagemobilePhonenumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authorize_chagemobile_enter, "method 'onClick'");
    // Kept so that unbind can detach the listener later.
    enterView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChageMobileShowActivity target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.chagemobilePhonenumber = null;

    // Removing the listener releases the anonymous class, which captures the activity.
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
