/*
 * Runs one screen in two modes, chosen by the "type" intent extra: "1" signs up a new account from
 * a phone number, SMS code, typed password and agreement checkbox, and "2" binds a phone number
 * using a password the caller passes in. onCreate binds the views, reads the extras, shapes the
 * toolbar and form for the mode, and then creates an AccountPresenter that starts loading invite
 * info. A tap on the submit button checks the input locally, builds a JSON body and hands it to
 * presenter.register. The presenter answers through the SignView callbacks: onInviteLoaded can
 * reveal the invite-code row, and onAccountUpdated offers a rename step or returns the bind result
 * to the caller.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.selratra.pagelement.util.PasswordValidator;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.presenter.account.AccountPresenter;
import com.zalneno.gzoncloud.data.model.spread.Invite;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.activity.AccoutRenameActivity;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.VerifyCodeTimer;
import com.google.gson.JsonObject;
import com.mcxiaoke.packer.helper.PackerNg;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

public class SignActivity extends BaseActivity implements   SignView {

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.authorize_sign_phonenumber)
    EditText authorizeSignPhonenumber;                   //手机号输入框

    @BindView(R.id.authorize_sign_verificationcode)
    EditText authorizeSignVerificationcode;              //验证码输入框

    @BindView(R.id.authorize_sign_btn_verificationcode)
    Button authorizeSignBtnVerificationcode;            //获取验证码按钮

    @BindView(R.id.authorize_sign_pawd)
    EditText authorizeSignPawd;                          //密码输入框

    @BindView(R.id.authorize_sign_in)
    Button authorizeSignIn;                              //注册按钮

    @BindView(R.id.sing_agree_check)
    CheckBox signAgreeCheck;                             //注册协议选择按钮

    @BindView(R.id.sign_agree)
    TextView signAgree;                                  //注册协议按钮

    @BindView(R.id.pwd_layout)
    LinearLayout pwdLayout;

    @BindView(R.id.agree_layout)
    LinearLayout agreeLayout;

    @BindView(R.id.invite_layout)
    LinearLayout inviteLayout;

    @BindView(R.id.authorize_sign_invitecode)
    EditText authorizeSignInvitecode;

    private Context context;

    /**
     * readIntentExtras overwrites these defaults with the intent's extras, which are null when an
     * extra is absent. mobile only prefills the phone field in mode "2", pwd is the password that
     * submitBinding sends, and type picks sign-up ("1") or binding ("2").
     */
    String mobile = "";
    String pwd = "";
    String type = "1";

    AccountPresenter presenter;

    /**
     * Set only by onInviteLoaded. While it stays 0, submitSignUp leaves any typed invite code out
     * of the request.
     */
    int inviteActivityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must come after setContentView so the ids exist.
        // readIntentExtras must come before setupToolbar, which branches on type and mobile and
        // writes into bound views. The presenter is created last, so its invite callback finds the
        // views already bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        context = this;
        ButterKnife.bind(this);
        readIntentExtras();
        setupToolbar(getTitle());
        initPresenter();

    }

    private void readIntentExtras() {

        mobile = getIntent().getStringExtra("mobile");
        type = getIntent().getStringExtra("type");
        pwd = getIntent().getStringExtra("pwd");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initPresenter() {
        // The null check means repeated calls create only one presenter. The view is attached
        // before loadInvite so that onInviteLoaded can reach this activity.
        if (presenter == null) {
            presenter = new AccountPresenter();
            presenter.setAuthorizeView(this);
            presenter.loadInvite();
        }
    }

    public Toolbar setupToolbar(CharSequence title) {

        // For "2", the phone field is prefilled with the caller's number and the cursor is put at
        // its end, the password and agreement rows are hidden, and the title and button say mobile
        // binding. For "1", the passed activity title is shown and both rows are visible. Any
        // other type leaves the layout as inflated.
        if (type.equals("2")) {
            if (mobile != null && !mobile.isEmpty()) {
                authorizeSignPhonenumber.setText(mobile);
                authorizeSignPhonenumber.setSelection(mobile.length());
            }

            this.title.setText(getString(R.string.mobile_bind));
            pwdLayout.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.GONE);
            authorizeSignIn.setText(getString(R.string.mobile_bind));
        } else if (type.equals("1")) {
            this.title.setText(title);
            pwdLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
            authorizeSignIn.setText(getString(R.string.action_sign_in));
        }


        toolbar.setBackground(null);
        // The toolbar becomes the support action bar with an up arrow but no built-in title,
        // because the title is drawn in the separate title TextView.
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        return toolbar;
    }

    //点击注册/绑定手机
    @OnClick({R.id.authorize_sign_in})
    void signIn() {
        // Dispatches the submit button by mode, so a type other than "1" or "2" makes the tap do
        // nothing.
        if (type.equals("1")) {
            submitSignUp();
        } else if (type.equals("2")) {
            submitBinding();
        }

    }

    //绑定手机号码检查
    void submitBinding() {
        // 检查输入框内容
        String mobile = authorizeSignPhonenumber.getText().toString().trim();
        // Checks stop at the first failure and show one toast each: phone empty, phone not exactly
        // 11 characters, no password from the caller, code empty, code not exactly 4 characters.
        // The password is not read from the form, since its row is hidden in this mode; the
        // intent's pwd is used instead.
        String code = authorizeSignVerificationcode.getText().toString().trim();


        if (mobile.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_numbernull), R.style.allStyles).show();
            return;
        }else if (mobile.length() != 11) {
            StyleableToast.makeText(context, getString(R.string.tip_numberfall), R.style.allStyles).show();
            return;
        }else if (pwd.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdloobr_input), R.style.allStyles).show();
            return;
        }else if (code.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode), R.style.allStyles).show();
            return;
        }else if (code.length() != 4) {
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode_input), R.style.allStyles).show();
            return;
        }

        // 调用接口前构建参数
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        // The password leaves the device as the MD5 hex string from EncryptUtils rather than as
        // typed, the same as in submitSignUp.
        params.addProperty("password", EncryptUtils.encryptMD5ToString(pwd));
        params.addProperty("verificationCode", code);

        params.addProperty("appVersion", AppUtils.getAppVersionName());
        params.addProperty("systemVersion", AppConstants.osVersion);

        // Only the binding request carries this fixed registWay value and the gzpsoIdentity extra
        // from the launching intent. It otherwise goes through the same presenter.register call as
        // sign-up.
        params.addProperty("registWay", "GZPSO");
        params.addProperty("gzpsoIdentity", getIntent().getStringExtra("gzpsoIdentity"));
        params.addProperty("systemVersion", AppConstants.osVersion);
        // Coordinates are added only when both longitude and latitude are non-empty, so the
        // request never holds one without the other.
        if (AppConstants.longitude != null && !AppConstants.longitude.isEmpty()
                && AppConstants.latitude != null && !AppConstants.latitude.isEmpty()) {
            params.addProperty("longitude", AppConstants.longitude);
            params.addProperty("latitude", AppConstants.latitude);
        }

        presenter.register(context, mobile, params);
    }

    //普通注册检查
    void submitSignUp() {
        // 检查输入框内容
        String mobile = authorizeSignPhonenumber.getText().toString().trim();
        // In this mode all three values come from the form. Checks run in order and stop at the
        // first failure: phone empty or not 11 characters, code empty or not 4 characters,
        // password empty, shorter than 6, or rejected by PasswordValidator, and finally the
        // agreement box unchecked. For example, the password "abc12" has 5 characters and stops at
        // the length check with authorize_tip_new_pwd, before PasswordValidator is consulted.
        String code = authorizeSignVerificationcode.getText().toString().trim();
        String pwd = authorizeSignPawd.getText().toString().trim();
        String channel = PackerNg.getChannel(this);

        if (mobile.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_numbernull), R.style.allStyles).show();
            return;
        }else if (mobile.length() != 11) {
            StyleableToast.makeText(context, getString(R.string.tip_numberfall), R.style.allStyles).show();
            return;
        }else if (code.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode), R.style.allStyles).show();
            return;
        }else if (code.length() != 4) {
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode_input), R.style.allStyles).show();
            return;
        }else if (pwd.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdlength_input), R.style.allStyles).show();
            return;
        }else if (pwd.length() < 6) {
            StyleableToast.makeText(context, getString(R.string.authorize_tip_new_pwd), R.style.allStyles).show();
            return;
        }else if (!PasswordValidator.isValid(pwd)) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdlength_input_info), R.style.allStyles).show();
            return;
        }else if (!signAgreeCheck.isChecked()) {
            StyleableToast.makeText(context, getString(R.string.tip_read_aggre), R.style.allStyles).show();
            return;
        }
        // 调用接口前构建参数
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("password", EncryptUtils.encryptMD5ToString(pwd));
        params.addProperty("verificationCode", code);
        params.addProperty("appVersion", AppUtils.getAppVersionName());
        params.addProperty("systemVersion", AppConstants.osVersion);

        if (AppConstants.longitude != null && !AppConstants.longitude.isEmpty()
                && AppConstants.latitude != null && !AppConstants.latitude.isEmpty()) {
            params.addProperty("longitude", AppConstants.longitude);
            params.addProperty("latitude", AppConstants.latitude);
        }

        // The packaging channel read by PackerNg is sent as channelName only when it is non-empty.
        if (channel != null && !channel.isEmpty()) {
            params.addProperty("channelName", channel);
        }

        String inviteCode = authorizeSignInvitecode.getText().toString().trim();

        // The invite code is sent only when the user typed one and onInviteLoaded stored a
        // non-zero activity id. Otherwise neither inviteCode nor inviteActivityId is added.
        if (!inviteCode.isEmpty() && inviteActivityId != 0) {
            params.addProperty("inviteCode", inviteCode);
            params.addProperty("inviteActivityId", inviteActivityId);
        }
        presenter.register(context, mobile, params);
    }

    //查看注册协议
    @OnClick({R.id.sign_agree})
    void openAgreement() {
        Intent intent = new Intent();
        intent.setClass(this, ReginAgreeActivity.class);
        startActivity(intent);
    }

    //获取验证码
    @OnClick({R.id.authorize_sign_btn_verificationcode})
    void getVerificationcode() {
        // Uses the same phone checks as the submit paths, so a code is requested only for a
        // non-empty number of 11 characters. sendVerificationCode reads the field again itself.
        String number = authorizeSignPhonenumber.getText().toString().trim();

        if (number.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_numbernull), R.style.allStyles).show();
            return;
        } else if (number.length() != 11) {
            StyleableToast.makeText(context, getString(R.string.tip_numberfall), R.style.allStyles).show();
            return;
        } else
            sendVerificationCode(true);
    }


    @Override
    public void sendVerificationCode(boolean registNow) {
        // 调用接口获取验证码
        JsonObject params = new JsonObject();
        params.addProperty("mobile", authorizeSignPhonenumber.getText().toString().trim());
        // The request carries verificationType vt_regist in both sign-up and binding mode.
        params.addProperty("verificationType", "vt_regist");
        // The countdown starts as soon as the request is handed to the presenter, without waiting
        // for its outcome. VerifyCodeTimer gets 60000 ms in total and a 1000 ms step, which is 60
        // one-second steps, along with the code button and its label.
        presenter.sendVerificationCode(params);
        // 开始倒计时
        new VerifyCodeTimer(60000L, 1000L, authorizeSignBtnVerificationcode, "获取验证码").start();
    }

    @Override
    public void onRegisterResult(String mobile, String type, String pwd) {
    }

    @Override
    public void onPasswordSet() {
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void onAccountUpdated() {

        // Asks whether to rename the account. Positive goes to openAccountRename. Negative
        // dismisses the dialog and reports the bind result back to the caller.
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_title)
                .content(R.string.dialog_rename_content)
                .positiveText(R.string.dialog_good)
                .negativeText(R.string.dialog_cancel)
                .onPositive((dialog, which) -> {
                    openAccountRename();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    returnBindResult();
                }).show();
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void hideLoading() {

    }

    void returnBindResult() {
        // Returns RESULT_OK with type "2" to the activity that started this one for a result, then
        // closes this screen.
        Intent intent = new Intent();
        intent.putExtra("type", "2");
        setResult(RESULT_OK, intent);
        finish();
    }

    void openAccountRename() {
        // Finishes this screen and asks ActivityStack to finish LoginActivity before opening the
        // rename screen. finish() does not destroy the activity at once, so startActivity still
        // works from here.
        finish();
        ActivityStack.finishByClass(LoginActivity.class);
        Intent accountRename = new Intent();
        accountRename.setClass(this, AccoutRenameActivity.class);
        startActivity(accountRename);
    }

    @Override
    public void onInviteLoaded(Invite info) {

        // The invite row appears only in sign-up mode and only when the loaded Invite has a
        // non-zero activity id. That id is kept for submitSignUp. The null check on type covers an
        // intent without that extra.
        if (info.getInviteActivityId() != 0 && type != null && type.equals("1")) {
            inviteLayout.setVisibility(View.VISIBLE);
            inviteActivityId = info.getInviteActivityId();
        }

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showError(String message) {
        // showError, showTip and showInfo all show the same styled toast with the given text.
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showTip(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showInfo(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @OnClick({R.id.sign_agree, R.id.sing_agree_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sing_agree_check:
                break;
            case R.id.sign_agree:
                break;
        }
    }
}
