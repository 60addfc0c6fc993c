/*
 * Screen for changing the account's mobile number. The code button checks the number, requests a
 * change-mobile verification code and starts a 60-second countdown on itself. Submit checks the
 * number and a 4-character code and sends both to AccountPresenter with the session token. The
 * presenter answers through SignView: an account update closes this screen and
 * ChageMobileShowActivity, while errors and tips show as toasts.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.presenter.account.AccountPresenter;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.spread.Invite;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.common.VerifyCodeTimer;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

/**
 * 修改手机
 */
public class ChageMobileActivity extends BaseActivity implements SignView {
    /**
     * Holds this activity, set in onCreate, for use in toasts.
     */
    private Context context;

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.authorize_chagemobile_phonenumber)
    EditText authorizeChagemobilePhonenumber;
    // 验证码
    @BindView(R.id.authorize_chagemobile_verificationcode)
    EditText authorizeChagemobileVerificationcode;
    // 获取验证码
    @BindView(R.id.authorize_cb_btn_verificationcode)
    Button authorizeCbBtnVerificationcode;
    // 进入
    @BindView(R.id.authorize_chagemobile_in)
    Button authorizeChagemobileIn;

    private AccountPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chagemobile);
        context=this;
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind so the bound title and toolbar exist.
        setupToolbar(getTitle());
        initPresenter();
    }
    public Toolbar setupToolbar(CharSequence title) {
        this.title.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The custom title view replaces the action bar's own title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Creates the presenter once and registers this screen as its authorize view only.
     */
    private void initPresenter(){
        if(presenter==null){
            presenter=new AccountPresenter();
            presenter.setAuthorizeView(this);
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.authorize_cb_btn_verificationcode)
    void getVerificationcode(){
        // Checks the number only locally. An empty number or one not exactly 11 characters long
        // shows a toast and stops; a valid number goes to sendVerificationCode, which reads the
        // field again.
        String mobile = authorizeChagemobilePhonenumber.getText().toString().trim();
        if(mobile.isEmpty()){
            StyleableToast.makeText(context, getString(R.string.tip_numbernull),R.style.allStyles).show();
        }else if(mobile.length()!=11){
            StyleableToast.makeText(context, getString(R.string.tip_numberfall),R.style.allStyles).show();
        }else{
            sendVerificationCode(true);
        }
    }

    @OnClick(R.id.authorize_chagemobile_in)
    void submitMobileChange(){
        // Validation order is empty number, number length other than 11, empty code, then code
        // length other than 4, and the first failure shows its toast with nothing sent. For
        // example, an 11-character number with a 3-character code stops at the last check.
        String mobile = authorizeChagemobilePhonenumber.getText().toString().trim();
        String checkCode = authorizeChagemobileVerificationcode.getText().toString().trim();
        if(mobile.isEmpty()){
            StyleableToast.makeText(context, getString(R.string.tip_numbernull),R.style.allStyles).show();
        }else if(mobile.length()!=11){
            StyleableToast.makeText(context, getString(R.string.tip_numberfall),R.style.allStyles).show();
        }else if(checkCode.isEmpty()){
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode),R.style.allStyles).show();
        }else if(checkCode.length()!=4){
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode_input),R.style.allStyles).show();
        }else{
            JsonObject params = new JsonObject();
            params.addProperty("mobile", mobile);
            params.addProperty("verificationCode", checkCode);

            // Passes the current UserSession token together with the mobile and code.
            presenter.changeMobile(UserSession.token, params);
        }
    }

    @Override
    public void sendVerificationCode(boolean can) {
        // 手机号验证码
        JsonObject params = new JsonObject();
        // Reads the number fresh from the input field.
        params.addProperty("mobile", authorizeChagemobilePhonenumber.getText().toString().trim());
        params.addProperty("verificationType", "vt_change_mobile");
        presenter.sendVerificationCode(params);

        // Counts down 60000 ms in 1000 ms ticks, or 60 ticks, on the code button with the given
        // label. The countdown starts as soon as the request is handed to the presenter, without
        // waiting for its result.
        new VerifyCodeTimer(60000L, 1000L, authorizeCbBtnVerificationcode, "获取验证码").start();
    }

    @Override
    public void onAccountUpdated() {
        // A successful change finishes this screen and has ActivityStack close
        // ChageMobileShowActivity too.
        finish();
        ActivityStack.finishByClass(ChageMobileShowActivity.class);
    }

    /**
     * Errors, tips and info all show as the same styled toast.
     */
    @Override
    public void showError(String error) {
        StyleableToast.makeText(context, error,R.style.allStyles).show();
    }
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading2() {

    }
    @Override
    public void onPasswordSet() {
        // The screen also closes when the presenter reports a password set.
        finish();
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
    public void showInfo(String info) {
        StyleableToast.makeText(context, info,R.style.allStyles).show();
    }

    @Override
    public Context getContext() {
        return null;
    }


}
