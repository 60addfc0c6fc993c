/*
 * Runs a login screen with two modes: a phone number with a 4-digit SMS code, which is the
 * default, and a lobby account with a password. toggleLobbyMode switches between them by swapping
 * which input rows are visible. Each path checks its input and builds a JsonObject of parameters,
 * including app and OS version and the location from AppConstants when both coordinates exist. It
 * then hands the object to AccountPresenter, which reports back through the view callbacks
 * implemented here. The caller receives an Intent extra "type": "1" when the user backs out and
 * "2" once signed in, and the sign-up and forgot-password screens share request code 101.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.spread.Invite;
import com.zalneno.gzoncloud.presenter.account.AccountPresenter;
import com.zalneno.gzoncloud.view.activity.AccoutRenameActivity;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.account.DialogActionListener;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.VerifyCodeTimer;
import com.google.gson.JsonObject;
import com.mcxiaoke.packer.helper.PackerNg;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

public class LoginActivity extends BaseActivity implements DialogActionListener, SignView {

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.tip_lobby)
    TextView tipLobby;
    @BindView(R.id.buslobby_login_button)
    TextView buslobbyLoginButton;
    @BindView(R.id.loobr_username)
    EditText lobbyUsername;
    @BindView(R.id.login_sign_tip_layout)
    LinearLayout loginSignTipLayout;
    @BindView(R.id.pwd_login_1)
    LinearLayout pwdLogin1;
    @BindView(R.id.authorize_login_verificationcode)
    EditText authorizeLoginVerificationcode;
    @BindView(R.id.authorize_login_btn_verificationcode)
    Button authorizeLoginBtnVerificationcode;
    @BindView(R.id.pwd_login_2)
    LinearLayout pwdLogin2;

    /**
     * Holds this activity itself, so toasts and intents built inside lambdas or callbacks can use
     * it.
     */
    private Context context;
    /**
     * false means phone and SMS-code mode, true means lobby-account mode; only toggleLobbyMode
     * changes it, and attemptLogin reads it to pick the login path.
     */
    boolean lobbyMode = false;

    /**
     * Created once in initPresenter, which registers this activity as both its authorize view and
     * its account view.
     */
    AccountPresenter presenter;
    // The code's countdown, cancelled when the screen closes.
    VerifyCodeTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView so the views exist, and before setupToolbar, which writes
        // to title and toolbar.
        ButterKnife.bind(this);
        context = this;

        setupToolbar(getTitle());

        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until a code has been requested, so this check avoids a
        // NullPointerException when the user never asked for one.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Shows the title in the custom TextView and hides the action bar's own title so it does not
     * appear twice; the Up arrow it enables is handled in onOptionsItemSelected.
     */
    public Toolbar setupToolbar(CharSequence title) {
        this.title.setText(title);
        toolbar.setBackground(null);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    private void initPresenter() {
        // The null guard keeps a single presenter, so a repeated call does not register the views
        // a second time.
        if (presenter == null) {
            presenter = new AccountPresenter();
            presenter.setAuthorizeView(this);
            presenter.setAccountView(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up reports "type" "1", but the overridden finish() replaces it with "2" whenever
        // UserSession.token is set.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("type","1");
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.login_button)
    void attemptLogin() {
        // The mode set by toggleLobbyMode decides which fields are read and which presenter call
        // is made.
        if (lobbyMode){
            loginWithLobbyAccount();
        }else{
            loginWithMobile();
        }
    }

    void loginWithLobbyAccount(){
        String loginName = lobbyUsername.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        // Checks run in order and the first failure shows a toast and stops: an empty name, then
        // an empty password.
        if (loginName.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_loobrnull), R.style.allStyles).show();
        } else if (pwd.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdloobr_input), R.style.allStyles).show();
        } else {
            JsonObject paramObject = new JsonObject();
            // The password goes out as both an MD5 and a SHA-1 hex string, and the trimmed plain
            // text is also passed to the presenter beside the parameters.
            paramObject.addProperty("password", EncryptUtils.encryptMD5ToString(pwd));
            paramObject.addProperty("sha1Password", EncryptUtils.encryptSHA1ToString(pwd));
            paramObject.addProperty("appVersion", AppUtils.getAppVersionName());
            paramObject.addProperty("systemVersion", AppConstants.osVersion);
            paramObject.addProperty("loginWay", "GZPSO");
            paramObject.addProperty("gzpsoIdentity", loginName);
            // Location is added only when both longitude and latitude are non-null and non-empty,
            // so a lone coordinate is never sent.
            if (AppConstants.longitude!=null&&!AppConstants.longitude.isEmpty()
                    &&AppConstants.latitude!=null&&!AppConstants.latitude.isEmpty()){
                paramObject.addProperty("longitude", AppConstants.longitude);
                paramObject.addProperty("latitude", AppConstants.latitude);
            }

            presenter.loginByMobile(context, loginName, pwd, paramObject);//验证用户信息
        }
    }

    void loginWithMobile() {
        String channelName = PackerNg.getChannel(this);
        String tel = username.getText().toString().trim();
        String code = authorizeLoginVerificationcode.getText().toString().trim();
        // Checks run in order: empty number, length not exactly 11, empty code, then code length
        // not exactly 4; for example a 10-character number stops at tip_numberfall.
        if (tel.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_numbernull), R.style.allStyles).show();
        } else if (tel.length() != 11) {
            StyleableToast.makeText(context, getString(R.string.tip_numberfall), R.style.allStyles).show();
        } else if (code.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode), R.style.allStyles).show();
        } else if (code.length() != 4) {
            StyleableToast.makeText(context, getString(R.string.tip_verificationcode_input), R.style.allStyles).show();
        } else {
            JsonObject paramObject = new JsonObject();
            paramObject.addProperty("mobile", tel);
            paramObject.addProperty("verificationCode", code);
            paramObject.addProperty("appVersion", AppUtils.getAppVersionName());
            paramObject.addProperty("systemVersion", AppConstants.osVersion);
            // The channel comes from PackerNg and is added only when it is present and non-empty.
            if (channelName!=null&&!channelName.isEmpty()){
                paramObject.addProperty("channelName",channelName);
            }
            if (AppConstants.longitude!=null&&!AppConstants.longitude.isEmpty()
                    &&AppConstants.latitude!=null&&!AppConstants.latitude.isEmpty()){
                paramObject.addProperty("longitude", AppConstants.longitude);
                paramObject.addProperty("latitude", AppConstants.latitude);
            }

            presenter.loginByPassword(context, tel, paramObject);//验证用户信息
        }
    }

    @OnClick(R.id.sign_button)
    void sign() {
        // Passing an empty tel makes onRegisterResult compute mobile "": lastIndexOf returns -1,
        // +1 gives 0, and substring(0,0) is empty.
        onRegisterResult("", "1", "");
    }

    @OnClick(R.id.login_fpwd_button)
    public void onClick() {
        Intent intent = new Intent();
        intent.setClass(context, APwdLoginActivity.class);
        // Request code 101 is shared with SignActivity, so onActivityResult treats a result from
        // either screen the same way.
        startActivityForResult(intent,101);
    }

    @OnClick(R.id.authorize_login_btn_verificationcode)
    void getVerificationcode(){
        String tel = username.getText().toString().trim();
        // Uses the same two phone-number checks as loginWithMobile but does not need a code yet.
        if (tel.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_numbernull), R.style.allStyles).show();
        } else if (tel.length() != 11) {
            StyleableToast.makeText(context, getString(R.string.tip_numberfall), R.style.allStyles).show();
        } else {
            sendVerificationCode(true);
        }
    }
    @Override
    public void sendVerificationCode(boolean showTip){
        JsonObject params = new JsonObject();
        params.addProperty("mobile",username.getText().toString().trim());
        params.addProperty("verificationType","vt_login");

        presenter.sendVerificationCode(params);//发送验证码
        // Runs a 60000 ms countdown at 1000 ms ticks on the code button; it starts as soon as the
        // request is handed to the presenter, whether or not the send succeeds.
        timer = new VerifyCodeTimer(60000L,1000L,authorizeLoginBtnVerificationcode,"获取验证码");
        timer.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This screen closes as signed in only for RESULT_OK on request 101 with non-null data;
        // any other result leaves it open.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 101:
                    if(data != null) {
                        Intent intent = new Intent();
                        intent.putExtra("type",  "2");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onInviteLoaded(Invite invite) {

    }

    @Override
    public void onAccountUpdated() {
        // After an account update, asks the presenter to load certification for the current
        // session token.
        presenter.loadCertification(UserSession.token);
    }

    void returnLoginResult() {
        Intent intent = new Intent();
        intent.putExtra("type", "2");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRegisterResult(String tel, String type, String pwd) {
        // Keeps the text after the last colon, so "tel:13800138000" becomes "13800138000"; a
        // string without a colon is kept whole.
        String mobile = tel.substring(tel.lastIndexOf(":") + 1, tel.length());
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        intent.putExtra("pwd", pwd);
        intent.putExtra("type", type);
        // The current lobby-username text goes along even in phone mode, where that field is
        // hidden.
        intent.putExtra("gzpsoIdentity", lobbyUsername.getText().toString().trim());
        intent.setClass(context, SignActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public void showError(String message) {
        StyleableToast.makeText(context,message,R.style.allStyles).show();
    }

    @Override
    public void showTip(String message) {
        StyleableToast.makeText(context,message,R.style.allStyles).show();
    }

    @Override
    public void showInfo(String message) {
        StyleableToast.makeText(context,message,R.style.allStyles).show();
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
    public Context getContext() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only sets "type" "1" and lets the superclass close the screen; finish() then swaps
        // in "2" if a token exists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("type","1");
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDialogAction(int actionCode) {
        // Action 1 closes as signed in. Action 2 asks whether to rename the account: the positive
        // button opens the rename screen, and the negative button dismisses the dialog and closes
        // as signed in.
        if (actionCode == 1) {
            returnLoginResult();
        } else if (actionCode == 2) {
            new MaterialDialog.Builder(this).title(R.string.dialog_title).content(R.string.dialog_rename_login_content)
                    .positiveText(R.string.dialog_good).negativeText(R.string.dialog_cancel)
                    .onPositive((dialog, action) -> openRenameAccount())
                    .onNegative((dialog, action) -> {
                        dialog.dismiss();
                        returnLoginResult();
                    })
                    .show();
        }
    }

    /** Signed in, the caller gets "type" "2" however this screen closes (as the certification offer does). */
    @Override
    public void finish() {
        if (UserSession.token != null && !UserSession.token.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("type", "2"));
        }
        super.finish();
    }

    /** A rename screen that asked for this sign-in gets "type" "2" and reloads: none opens twice. */
    void openRenameAccount(){
        // finish() does not end this method, so the rename screen can still start afterwards;
        // getCallingActivity() is null when this screen was not started for a result.
        finish();
        Intent intent = new Intent();
        intent.setClass(this,AccoutRenameActivity.class);
        if (getCallingActivity() == null || !intent.getComponent().getClassName().equals(getCallingActivity().getClassName()))
            startActivity(intent);
    }

    @Override
    public void onPasswordSet() {

    }

    @OnClick(R.id.buslobby_login_button)
    public void toggleLobbyMode() {
        // Both directions clear the password. Phone mode shows the sign-up tip, the phone field
        // and pwdLogin2, while lobby mode shows the lobby field and pwdLogin1. Focus then moves to
        // whichever name field is visible.
        if(lobbyMode){
            lobbyMode = false;
            password.setText("");
            loginSignTipLayout.setVisibility(View.VISIBLE);
            tipLobby.setText(getString(R.string.tip_lobby_login));
            buslobbyLoginButton.setText(getString(R.string.action_lobby_login));
            lobbyUsername.setVisibility(View.GONE);
            username.setVisibility(View.VISIBLE);
            pwdLogin2.setVisibility(View.VISIBLE);
            pwdLogin1.setVisibility(View.GONE);
            username.requestFocus();
            title.setText(getString(R.string.action_mobile_login));
        }else{
            lobbyMode = true;
            loginSignTipLayout.setVisibility(View.GONE);
            tipLobby.setText(getString(R.string.tip_nomarl_login));
            buslobbyLoginButton.setText(R.string.action_normal_login);
            lobbyUsername.setVisibility(View.VISIBLE);
            username.setVisibility(View.GONE);
            pwdLogin2.setVisibility(View.GONE);
            pwdLogin1.setVisibility(View.VISIBLE);
            lobbyUsername.requestFocus();
            title.setText(getString(R.string.action_lonny_title_login));
            password.setText("");
        }
    }
}
