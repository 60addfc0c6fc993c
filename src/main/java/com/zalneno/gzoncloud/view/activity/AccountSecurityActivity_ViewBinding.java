/*
 * Connects AccountSecurityActivity's bound fields and its single onClick handler to the layout
 * views, and undoes this in unbind. The exit button is both a field and a click target. The
 * phone-number, change-password and login-log rows are click targets only, so they are found with
 * findRequiredView and kept just for removing listeners. All four listeners pass the clicked view
 * to target.onClick, which switches on the view's id.
 */
package com.zalneno.gzoncloud.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * These four views are stored only so that unbind can detach their listeners; accountExit is
   * also held in the activity's field.
   */
  private View viewAccountExit;

  private View viewChangePassword;

  private View viewLoginLog;

  private View viewPhoneNumber;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the decor view as the lookup root, so all ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.accountPhoneTitle = Utils.findRequiredViewAsType(source, R.id.account_phone_title, "field 'accountPhoneTitle'", TextView.class);
    target.accountPhone = Utils.findRequiredViewAsType(source, R.id.accout_phone, "field 'accountPhone'", TextView.class);
    // The error text names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.account_exit, "field 'accountExit' and method 'onClick'");
    target.accountExit = Utils.castView(view, R.id.account_exit, "field 'accountExit'", Button.class);
    viewAccountExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwdReset = Utils.findRequiredViewAsType(source, R.id.passwd_reset, "field 'passwdReset'", ImageView.class);
    // There is no field for this row; only the listener needs the view.
    view = Utils.findRequiredView(source, R.id.linear_account_security_phonenumber, "method 'onClick'");
    viewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_account_security_changepawd, "method 'onClick'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_account_security_loginllog, "method 'onClick'");
    viewLoginLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.accountPhoneTitle = null;
    target.accountPhone = null;
    target.accountExit = null;
    target.passwdReset = null;

    // Clearing the listeners drops the references that lead from the views back to the activity.
    viewAccountExit.setOnClickListener(null);
    viewAccountExit = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewLoginLog.setOnClickListener(null);
    viewLoginLog = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
  }
}
