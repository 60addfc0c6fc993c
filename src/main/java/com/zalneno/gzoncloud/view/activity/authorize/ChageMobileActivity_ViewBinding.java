/*
 * Binds ChageMobileActivity's toolbar views, both input fields and both buttons, and gives the two
 * buttons debounced click handlers for requesting a code and submitting the change. Each button is
 * found once and used both as a typed field on the activity and as a listener holder here, so
 * unbind can detach the handlers and null every reference.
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

public class ChageMobileActivity_ViewBinding implements Unbinder {
  private ChageMobileActivity target;

  /**
   * Remembered so unbind can still clear their listeners after the activity's button fields have
   * been nulled.
   */
  private View viewVerificationcode;
  private View viewChagemobileIn;

  @UiThread
  public ChageMobileActivity_ViewBinding(ChageMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChageMobileActivity_ViewBinding(final ChageMobileActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.authorizeChagemobilePhonenumber = Utils.findRequiredViewAsType(source, R.id.authorize_chagemobile_phonenumber, "field 'authorizeChagemobilePhonenumber'", EditText.class);
    target.authorizeChagemobileVerificationcode = Utils.findRequiredViewAsType(source, R.id.authorize_chagemobile_verificationcode, "field 'authorizeChagemobileVerificationcode'", EditText.class);
    // One lookup serves both the Button field and the click handler; castView then checks that the
    // found view really is a Button.
    view = Utils.findRequiredView(source, R.id.authorize_cb_btn_verificationcode, "field 'authorizeCbBtnVerificationcode' and method 'getVerificationcode'");
    target.authorizeCbBtnVerificationcode = Utils.castView(view, R.id.authorize_cb_btn_verificationcode, "field 'authorizeCbBtnVerificationcode'", Button.class);
    viewVerificationcode = view;
    // Debounced so a second tap before the first has been handled does not request two codes at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.authorize_chagemobile_in, "field 'authorizeChagemobileIn' and method 'submitMobileChange'");
    target.authorizeChagemobileIn = Utils.castView(view, R.id.authorize_chagemobile_in, "field 'authorizeChagemobileIn'", Button.class);
    viewChagemobileIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitMobileChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChageMobileActivity target = this.target;
    // A second unbind throws instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.authorizeChagemobilePhonenumber = null;
    target.authorizeChagemobileVerificationcode = null;
    target.authorizeCbBtnVerificationcode = null;
    target.authorizeChagemobileIn = null;

    // Removes handlers that would otherwise still call into the activity after its view fields are
    // nulled.
    viewVerificationcode.setOnClickListener(null);
    viewVerificationcode = null;
    viewChagemobileIn.setOnClickListener(null);
    viewChagemobileIn = null;
  }
}
