/*
 * Wires LoginActivity's view fields to views found under a root view, the window's decor view by
 * default, and attaches click listeners that forward to the activity's handler methods. The five
 * clickable views are also kept here so that unbind can detach their listeners. unbind nulls every
 * field it set and every listener it attached, and it works once only: a second call throws.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These references exist only so that unbind can remove the listeners later; no other code
     * reads them.
     */
    private View loginButtonView;
    private View fpwdButtonView;
    private View verificationButtonView;
    private View signButtonView;
    private View buslobbyView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the activity's decor view as the root, so any view in its window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text only labels that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);

        View view;

        // Clickable views are found first, then cast for the field, so the same View is both
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'attemptLogin'");
        target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
        loginButtonView = view;
        // DebouncingOnClickListener drops further clicks until its reset runs on the main thread,
        // so a quick double tap calls attemptLogin only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.attemptLogin();
            }
        });
        target.tipLobby = Utils.findRequiredViewAsType(source, R.id.tip_lobby, "field 'tipLobby'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buslobby_login_button, "field 'buslobbyLoginButton' and method 'toggleLobbyMode'");
        target.buslobbyLoginButton = Utils.castView(view, R.id.buslobby_login_button, "field 'buslobbyLoginButton'", TextView.class);
        buslobbyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleLobbyMode();
            }
        });
        target.lobbyUsername = Utils.findRequiredViewAsType(source, R.id.loobr_username, "field 'lobbyUsername'", EditText.class);
        target.loginSignTipLayout = Utils.findRequiredViewAsType(source, R.id.login_sign_tip_layout, "field 'loginSignTipLayout'", LinearLayout.class);
        target.pwdLogin1 = Utils.findRequiredViewAsType(source, R.id.pwd_login_1, "field 'pwdLogin1'", LinearLayout.class);
        target.authorizeLoginVerificationcode = Utils.findRequiredViewAsType(source, R.id.authorize_login_verificationcode, "field 'authorizeLoginVerificationcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.authorize_login_btn_verificationcode, "field 'authorizeLoginBtnVerificationcode' and method 'getVerificationcode'");
        target.authorizeLoginBtnVerificationcode = Utils.castView(view, R.id.authorize_login_btn_verificationcode, "field 'authorizeLoginBtnVerificationcode'", Button.class);
        verificationButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVerificationcode();
            }
        });
        target.pwdLogin2 = Utils.findRequiredViewAsType(source, R.id.pwd_login_2, "field 'pwdLogin2'", LinearLayout.class);
        // sign_button and login_fpwd_button have no field in the activity; only their listeners
        // are set.
        view = Utils.findRequiredView(source, R.id.sign_button, "method 'sign'");
        signButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sign();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_fpwd_button, "method 'onClick'");
        fpwdButtonView=view;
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
        LoginActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.toolbar = null;
        target.username = null;
        target.password = null;
        target.loginButton = null;
        target.tipLobby = null;
        target.buslobbyLoginButton = null;
        target.lobbyUsername = null;
        target.loginSignTipLayout = null;
        target.pwdLogin1 = null;
        target.authorizeLoginVerificationcode = null;
        target.authorizeLoginBtnVerificationcode = null;
        target.pwdLogin2 = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // to the old target.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        buslobbyView.setOnClickListener(null);
        buslobbyView = null;
        verificationButtonView.setOnClickListener(null);
        verificationButtonView = null;
        signButtonView.setOnClickListener(null);
        signButtonView = null;
        fpwdButtonView.setOnClickListener(null);
        fpwdButtonView = null;
    }
}
