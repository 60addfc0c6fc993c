/*
 * Connects ServiceAuthorActivity's view fields and its submit click to the layout. The constructor
 * finds each view by id under a root view, which is the decor view by default, and assigns it. It
 * also attaches a listener to the submit button that calls the activity's onClick. unbind clears
 * the fields, removes that listener and drops the activity.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class ServiceAuthorActivity_ViewBinding implements Unbinder {
  private ServiceAuthorActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity field is nulled.
   */
  private View submitView;

  @UiThread
  public ServiceAuthorActivity_ViewBinding(ServiceAuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAuthorActivity_ViewBinding(final ServiceAuthorActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // findRequiredView is followed by castView, so the same view serves both as the field and as
    // the click target. The message names both uses for error reports.
    view = Utils.findRequiredView(source, R.id.autrhorization_submit, "field 'autrhorizationSubmit' and method 'onClick'");
    target.autrhorizationSubmit = Utils.castView(view, R.id.autrhorization_submit, "field 'autrhorizationSubmit'", Button.class);
    submitView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap triggers at most one
    // onClick and one presenter request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.appTitleName = Utils.findRequiredViewAsType(source, R.id.app_title_name, "field 'appTitleName'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAuthorActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.autrhorizationSubmit = null;
    target.appTitleName = null;
    target.typeName = null;

    // Removing the listener stops the button from calling back into an activity whose fields are
    // now null.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
