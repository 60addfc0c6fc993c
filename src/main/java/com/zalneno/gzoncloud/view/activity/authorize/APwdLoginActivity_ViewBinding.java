/*
 * Binds APwdLoginActivity's toolbar views and both input fields, and attaches debounced click
 * listeners that call attemptLogin for the login button and onClick for the forgot-password link.
 * The clicked views are kept in fields so that unbind can detach their listeners as well as null
 * the activity's references.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class APwdLoginActivity_ViewBinding implements Unbinder {
  private APwdLoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners, because the activity has no fields for
   * these two views.
   */
  private View viewLoginButton;
  private View viewForgetPwd;

  @UiThread
  public APwdLoginActivity_ViewBinding(APwdLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public APwdLoginActivity_ViewBinding(final APwdLoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'attemptLogin'");
    viewLoginButton = view;
    // DebouncingOnClickListener drops a second click posted before the first has been handled, so
    // a quick double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    viewForgetPwd = view;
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
    APwdLoginActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.username = null;
    target.password = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // classes.
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
