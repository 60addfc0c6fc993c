/*
 * Mobile-plus-password login screen. The login button validates both fields, builds a JSON request
 * with hashed password forms, app and system versions and optional coordinates, and hands it to
 * AccountPresenter, which answers through the SignView callbacks. After an account update the
 * screen requests certification status; dialog action 1 then returns a result to the caller, and
 * action 2 offers the rename flow.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.presenter.account.AccountPresenter;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.spread.Invite;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.activity.AccoutRenameActivity;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.account.DialogActionListener;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

/**
 * 手机+密码登录
 */
public class APwdLoginActivity extends BaseActivity implements DialogActionListener, SignView {
    /**
     * Set to this activity in onCreate and used for toasts and intents.
     */
    private Context context;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;

    // 登录
    AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apwd_login);
        ButterKnife.bind(this);
        context = this;

        // Must run after ButterKnife.bind, because it writes to the bound toolbar views.
        initToolbar(getTitle());
        initPresenter();
    }

    public Toolbar initToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        // Removes the toolbar's background drawable, leaving it transparent.
        toolbar.setBackground(null);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is shown in the custom toolbarTitle view, so the action bar's own title is
            // turned off to avoid showing it twice.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }


    private void initPresenter(){
        // Creates the presenter once and registers this activity as both its authorize and account
        // view, so login and certification results come back here.
        if (presenter == null) {
            presenter = new AccountPresenter();
            presenter.setAuthorizeView(this);
            presenter.setAccountView(this);
        }
    }

    @OnClick(R.id.login_button)
    void attemptLogin() {
        loginWithPassword();
    }
    @OnClick(R.id.forget_pwd)
    public void onClick() {
        //忘记密码
        Intent intent = new Intent();
        intent.setClass(context, ForgetPwdActivity.class);
        startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty mobile, mobile not
     * exactly 11 characters, then empty password. Both inputs are trimmed first, so a password of
     * only spaces counts as empty.
     */
    void loginWithPassword() {
        String mobile = username.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        if(mobile.isEmpty()){
            StyleableToast.makeText(context, getString(R.string.tip_numbernull),R.style.allStyles).show();
        }else if(mobile.length()!=11){
            StyleableToast.makeText(context, getString(R.string.tip_numberfall),R.style.allStyles).show();
        }else if(pwd.isEmpty()){
            StyleableToast.makeText(context, getString(R.string.tip_passwdloobr_input),R.style.allStyles).show();
        }else{
            JsonObject params = new JsonObject();
            params.addProperty("mobile", mobile);
            // The password is sent as MD5 and SHA-1 hex strings produced by EncryptUtils.
            params.addProperty("password", EncryptUtils.encryptMD5ToString(pwd));
            params.addProperty("sha1Password", EncryptUtils.encryptSHA1ToString(pwd));
            params.addProperty("appVersion", AppUtils.getAppVersionName());
            params.addProperty("systemVersion", AppConstants.osVersion);

            // Coordinates are added only when both are non-null and non-empty, so a half-known
            // location sends neither.
            if(AppConstants.longitude!=null && !AppConstants.longitude.isEmpty() && AppConstants.latitude!=null && !AppConstants.latitude.isEmpty()){
                params.addProperty("longitude", AppConstants.longitude);
                params.addProperty("latitude", AppConstants.latitude);
            }

            // The plain mobile and password are passed alongside the built params.
            presenter.loginByMobile(context, mobile, pwd, params);
        }

    }

    @Override
    public void onAccountUpdated() {
        // After the account update, certification status is requested using the token held in
        // UserSession.
        presenter.loadCertification(UserSession.token);
    }

    @Override
    public void onDialogAction(int action) {
        // Action 1 returns to the caller at once. Action 2 asks whether to go to real-name
        // verification: confirm opens the rename screen and cancel returns to the caller. Other
        // codes are ignored.
        if (action == 1) {
            // 返回结果
            finishWithResult();
        } else if (action == 2) {
            // 去实名
            new MaterialDialog.Builder(this).title(R.string.dialog_title)
                    .content(R.string.dialog_rename_login_content)
                    .positiveText(R.string.dialog_good)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive((dialog, which) -> goToRename())
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                        finishWithResult();
                    }).show();
        }
    }

    void goToRename() {
        // Finishes this screen and has ActivityStack finish LoginActivity before starting the
        // rename screen.
        finish();
        ActivityStack.finishByClass(LoginActivity.class);
        Intent intent = new Intent();
        intent.setClass(this, AccoutRenameActivity.class);
        startActivity(intent);
    }

    void finishWithResult() {
        Intent data = new Intent();
        // The caller receives RESULT_OK with the extra "type" set to the string "2".
        data.putExtra("type", "2");
        setResult(RESULT_OK,data);
        finish();
    }

    /**
     * Errors, info and tips all appear as the same styled toast.
     */
    @Override
    public void showError(String error) {
        StyleableToast.makeText(context, error,R.style.allStyles).show();
    }
    @Override
    public void showInfo(String info) {
        StyleableToast.makeText(context, info,R.style.allStyles).show();
    }
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading2() {

    }
    @Override
    public void sendVerificationCode(boolean can) {

    }
    @Override
    public void onPasswordSet() {

    }

    @Override
    public void onRegisterResult(String mobile, String type, String pwd) {

    }

    @Override
    public void showTip(String msg) {
        StyleableToast.makeText(context, msg,R.style.allStyles).show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onInviteLoaded(Invite invite) {

    }

    @Override
    public Context getContext() {
        return null;
    }


}
