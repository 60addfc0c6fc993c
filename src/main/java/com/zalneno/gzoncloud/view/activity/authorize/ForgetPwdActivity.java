/*
 * Resets a forgotten login password with a verification code. The user first requests a code for
 * an 11-character mobile number. This sends a "vt_lose_password" request through AccountPresenter
 * and starts a 60-second countdown on the code button. submitReset then checks the number, a
 * 4-character code and the new password, and passes the MD5-hashed password, app and OS versions
 * and an optional location to presenter.setPassword. AccountPresenter answers through SignView:
 * onAccountUpdated closes this screen along with LoginActivity and APwdLoginActivity through
 * ActivityStack, while onPasswordSet closes only this screen.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.selratra.pagelement.util.PasswordValidator;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.spread.Invite;
import com.zalneno.gzoncloud.presenter.account.AccountPresenter;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.VerifyCodeTimer;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements SignView {
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set to this in onCreate; every toast in this class uses it.
     */
    private Context context;
    @BindView(R.id.authorize_fogetpwd_phonenumber)
    EditText authorizeFogetpwdPhonenumber;
    @BindView(R.id.authorize_fogetpwd_verificationcode)
    EditText authorizeFogetpwdVerificationcode;
    @BindView(R.id.authorize_fogetpwd_btn_verificationcode)
    Button authorizeFogetpwdBtnVerificationcode;
    @BindView(R.id.authorize_fogetpwd_pawd)
    EditText authorizeFogetpwdPawd;
    @BindView(R.id.authorize_fogetpwd_sure)
    EditText authorizeFogetpwdSure;
    @BindView(R.id.authorize_fogetpwd_in)
    Button authorizeFogetpwdIn;
    /**
     * Created once in initPresenter, which registers this activity as its authorize view.
     */
    AccountPresenter presenter;
    // The code's countdown, cancelled when the screen closes.
    VerifyCodeTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Binding must precede setupToolbar and showSavedPhoneNumber, because both write to bound
        // views.
        ButterKnife.bind(this);
        context = this;
        setupToolbar(getTitle());
        initPresenter();
        showSavedPhoneNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until the first code request, so closing the screen before any request
        // skips the cancel.
        if (timer != null) {
            timer.cancel();
        }
    }

    //展示保存好的手机号码
    private void showSavedPhoneNumber() {
        // With no saved number the field stays editable. With a saved number the field is filled
        // and disabled, so both the code request and the reset use that number, and its text
        // colour is set to color_black.
        if ((UserSession.mobile==null)||(UserSession.mobile.isEmpty())) {
            authorizeFogetpwdPhonenumber.setEnabled(true);
        } else {
            authorizeFogetpwdPhonenumber.setText(UserSession.mobile);
            authorizeFogetpwdPhonenumber.setEnabled(false);
            authorizeFogetpwdPhonenumber.setTextColor(getResources().getColor(R.color.color_black));
        }
    }

    private void initPresenter() {
        // The null check keeps a single presenter.
        if (presenter == null) {
            presenter = new AccountPresenter();
            presenter.setAuthorizeView(this);
        }
    }

    public Toolbar setupToolbar(CharSequence title) {
        this.title.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    public void onInviteLoaded(Invite invite) {

    }

    @Override
    public void onRegisterResult(String mobile, String type, String pwd) {

    }

    @Override
    public void sendVerificationCode(boolean holdButton) {

        // The number is read again from the field, and it is already trimmed.
        String mobile = authorizeFogetpwdPhonenumber.getText().toString().trim();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("verificationType", "vt_lose_password");
        // The countdown below starts as soon as the request is handed to the presenter; it does
        // not wait for the request to succeed.
        presenter.sendVerificationCode(jsonObject);
        //启动倒计时
        timer = new VerifyCodeTimer(60 * 1000L, 1000L, authorizeFogetpwdBtnVerificationcode, "获取验证码");
        timer.start();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onAccountUpdated() {
        // ActivityStack.finishByClass is asked to close both login screens, so the user does not
        // return to them after the update.
        finish();
        ActivityStack.finishByClass(LoginActivity.class);
        ActivityStack.finishByClass(APwdLoginActivity.class);
    }

    @Override
    public void onPasswordSet() {
        finish();
    }

    @OnClick({R.id.authorize_fogetpwd_btn_verificationcode, R.id.authorize_fogetpwd_in})
    public void onClick(View view) {
        // Both buttons share this handler, and the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.authorize_fogetpwd_btn_verificationcode:
                requestVerificationCode();
                break;
            case R.id.authorize_fogetpwd_in:
                submitReset();
                break;
            default:
                break;
        }
    }


    /**
     * Only the length of the trimmed number is checked, not its characters: "1380013800" has 10
     * characters and shows tip_numberfall, while any 11-character entry sends a request.
     */
    void requestVerificationCode() {
        String mobile = authorizeFogetpwdPhonenumber.getText().toString().trim();
        if (mobile.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_numbernull), R.style.allStyles).show();
        } else if (mobile.length() == 11) {
            sendVerificationCode(true);
        } else {
            StyleableToast.makeText(context, getString(R.string.tip_numberfall), R.style.allStyles).show();
        }
    }

    /**
     * The checks run in order, and the first failure shows its toast and stops. The number must be
     * exactly 11 characters, the code exactly 4, the password at least 6 characters and accepted
     * by PasswordValidator, and the confirmation must equal the password after trimming.
     */
    void submitReset() {
        String mobile = authorizeFogetpwdPhonenumber.getText().toString().trim();
        String code = authorizeFogetpwdVerificationcode.getText().toString().trim();
        String password = authorizeFogetpwdPawd.getText().toString().trim();
        String confirmation = authorizeFogetpwdSure.getText().toString().trim();

        if (mobile.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_numbernull), R.style.allStyles).show();
        } else if (mobile.length() != 11) {
            StyleableToast.makeText(context, getString(R.string.tip_numberfall), R.style.allStyles).show();
        } else if (code.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode), R.style.allStyles).show();
        } else if (code.length() != 4) {
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode_input), R.style.allStyles).show();
        }
        else if (password.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdlength_input), R.style.allStyles).show();
        } else if(password.length()<6){
            StyleableToast.makeText(context, getString(R.string.authorize_tip_new_pwd), R.style.allStyles).show();
        } else if (!PasswordValidator.isValid(password)) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdlength_input_info), R.style.allStyles).show();
        } else if (confirmation.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdlength_sure), R.style.allStyles).show();
        } else if (!password.equals(confirmation)) {
            StyleableToast.makeText(context, getString(R.string.tip_pawd_no), R.style.allStyles).show();
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile", mobile);
            // Only the password is hashed, as an MD5 hex string; the mobile number and the code
            // are sent as typed.
            jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(password));
            jsonObject.addProperty("verificationCode", code);
            //重置： 添加App版本号，系统版本号
            jsonObject.addProperty("appVersion", AppUtils.getAppVersionName());
            jsonObject.addProperty("systemVersion", AppConstants.osVersion);
            // Location is added only when both coordinates are non-null and non-empty; if either
            // one is missing, both are left out, so a partial pair is never sent.
            if (AppConstants.longitude != null && !AppConstants.longitude.isEmpty()
                    && AppConstants.latitude != null && !AppConstants.latitude.isEmpty()) {
                //添加定位经纬度「收集经纬度」
                jsonObject.addProperty("longitude", AppConstants.longitude);
                jsonObject.addProperty("latitude", AppConstants.latitude);
            }
            // The presenter also receives the context and the mobile number along with the body.
            presenter.setPassword(context, jsonObject, mobile);
        }
    }

    @Override
    public void showTip(String aTip) {
        StyleableToast.makeText(context, aTip, R.style.allStyles).show();
    }

    @Override
    public void showInfo(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showError(String aError) {
        StyleableToast.makeText(context, aError, R.style.allStyles).show();
    }

    @Override
    public Context getContext() {
        return null;
    }


}
