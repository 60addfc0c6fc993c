/*
 * Wires ForgetPwdActivity's toolbar, four EditTexts and two buttons to their layout views. Clicks
 * on both buttons go to the single target.onClick(View), which receives the clicked view so the
 * activity can switch on its id. Each button's View is stored in its own field so that unbind can
 * remove both listeners after clearing all eight bound fields. unbind works once only.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View verificationCodeView;

  private View submitView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.authorizeFogetpwdPhonenumber = Utils.findRequiredViewAsType(source, R.id.authorize_fogetpwd_phonenumber, "field 'authorizeFogetpwdPhonenumber'", EditText.class);
    target.authorizeFogetpwdVerificationcode = Utils.findRequiredViewAsType(source, R.id.authorize_fogetpwd_verificationcode, "field 'authorizeFogetpwdVerificationcode'", EditText.class);
    // The label names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.authorize_fogetpwd_btn_verificationcode, "field 'authorizeFogetpwdBtnVerificationcode' and method 'onClick'");
    target.authorizeFogetpwdBtnVerificationcode = Utils.castView(view, R.id.authorize_fogetpwd_btn_verificationcode, "field 'authorizeFogetpwdBtnVerificationcode'", Button.class);
    verificationCodeView = view;
    // Each button gets its own debouncing listener, so repeat clicks are filtered per button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked button, and onClick compares its id against the two button ids.
        target.onClick(v);
      }
    });
    target.authorizeFogetpwdPawd = Utils.findRequiredViewAsType(source, R.id.authorize_fogetpwd_pawd, "field 'authorizeFogetpwdPawd'", EditText.class);
    target.authorizeFogetpwdSure = Utils.findRequiredViewAsType(source, R.id.authorize_fogetpwd_sure, "field 'authorizeFogetpwdSure'", EditText.class);
    // The submit button is checked and stored in the same way as the code button above.
    view = Utils.findRequiredView(source, R.id.authorize_fogetpwd_in, "field 'authorizeFogetpwdIn' and method 'onClick'");
    target.authorizeFogetpwdIn = Utils.castView(view, R.id.authorize_fogetpwd_in, "field 'authorizeFogetpwdIn'", Button.class);
    submitView = view;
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
    ForgetPwdActivity target = this.target;
    // this.target is nulled just after, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.authorizeFogetpwdPhonenumber = null;
    target.authorizeFogetpwdVerificationcode = null;
    target.authorizeFogetpwdBtnVerificationcode = null;
    target.authorizeFogetpwdPawd = null;
    target.authorizeFogetpwdSure = null;
    target.authorizeFogetpwdIn = null;

    // Both listeners capture the activity, so each one is removed before its view reference is
    // dropped.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
