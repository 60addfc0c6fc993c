/*
 * Connects SignActivity's view fields and click handlers to the inflated layout, and disconnects
 * them again. The constructor looks up each required id, casts the view into the matching activity
 * field, and wires debounced click listeners to signIn, getVerificationcode, openAgreement and
 * onClick. It keeps each clickable view so that unbind can remove those listeners. unbind clears
 * every field and listener once; calling it again throws IllegalStateException.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View sendCodeView;
  private View signInView;
  private View agreeCheckView;
  private View signAgreeView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The one-argument form searches the whole window decor view, so the layout must already be
    // set; SignActivity binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.authorizeSignPhonenumber = Utils.findRequiredViewAsType(source, R.id.authorize_sign_phonenumber, "field 'authorizeSignPhonenumber'", EditText.class);
    target.authorizeSignVerificationcode = Utils.findRequiredViewAsType(source, R.id.authorize_sign_verificationcode, "field 'authorizeSignVerificationcode'", EditText.class);
    // Clickable views are fetched untyped first, so the same View both gets the listener and is
    // kept for unbind. castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.authorize_sign_btn_verificationcode, "field 'authorizeSignBtnVerificationcode' and method 'getVerificationcode'");
    target.authorizeSignBtnVerificationcode = Utils.castView(view, R.id.authorize_sign_btn_verificationcode, "field 'authorizeSignBtnVerificationcode'", Button.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not fire the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationcode();
      }
    });
    target.authorizeSignPawd = Utils.findRequiredViewAsType(source, R.id.authorize_sign_pawd, "field 'authorizeSignPawd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authorize_sign_in, "field 'authorizeSignIn' and method 'signIn'");
    target.authorizeSignIn = Utils.castView(view, R.id.authorize_sign_in, "field 'authorizeSignIn'", Button.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    // The checkbox listener only calls onClick. Its checked state is read later by submitSignUp
    // through isChecked.
    view = Utils.findRequiredView(source, R.id.sing_agree_check, "field 'signAgreeCheck' and method 'onClick'");
    target.signAgreeCheck = Utils.castView(view, R.id.sing_agree_check, "field 'signAgreeCheck'", CheckBox.class);
    agreeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_agree, "field 'signAgree', method 'openAgreement', and method 'onClick'");
    target.signAgree = Utils.castView(view, R.id.sign_agree, "field 'signAgree'", TextView.class);
    signAgreeView = view;
    // The agreement link has two click bindings, so one listener calls openAgreement and then
    // onClick, in that order. Two separate setOnClickListener calls would let the second listener
    // replace the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAgreement();
        target.onClick(p0);
      }
    });
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdLayout'", LinearLayout.class);
    target.agreeLayout = Utils.findRequiredViewAsType(source, R.id.agree_layout, "field 'agreeLayout'", LinearLayout.class);
    target.authorizeSignInvitecode = Utils.findRequiredViewAsType(source, R.id.authorize_sign_invitecode, "field 'authorizeSignInvitecode'", EditText.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the null check instead of clearing
    // fields again.
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.authorizeSignPhonenumber = null;
    target.authorizeSignVerificationcode = null;
    target.authorizeSignBtnVerificationcode = null;
    target.authorizeSignPawd = null;
    target.authorizeSignIn = null;
    target.signAgreeCheck = null;
    target.signAgree = null;
    target.pwdLayout = null;
    target.agreeLayout = null;
    target.authorizeSignInvitecode = null;
    target.inviteLayout = null;

    // Removing the listeners drops their references to target, so views that outlive the activity
    // do not keep it reachable.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    agreeCheckView.setOnClickListener(null);
    agreeCheckView = null;
    signAgreeView.setOnClickListener(null);
    signAgreeView = null;
  }
}
