/*
 * Lets a signed-in user change their login password. onClick checks the three fields in a fixed
 * order and stops at the first failure with a toast. Only when every check passes does it send MD5
 * hashes of the old and new passwords, with UserSession.token, to ProfilePresenter.changePassword.
 * The presenter reports back through the AreaView callbacks: showEmpty closes the screen, showTip,
 * showInfo and showError show their text as a toast, and the remaining callbacks do nothing here.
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

import com.blankj.utilcode.util.EncryptUtils;
import com.selratra.pagelement.util.PasswordValidator;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.area.Areas;
import com.zalneno.gzoncloud.presenter.account.ProfilePresenter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.account.AreaView;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

/**
 * @method：修改密码
 */
public class ChagePawdActivity extends BaseActivity implements AreaView {
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.authorize_chagepwd_old_pwd)
    EditText authorizeChagepwdOldPwd;
    @BindView(R.id.authorize_chagepwd_new_pwd)
    EditText authorizeChagepwdNewPwd;
    @BindView(R.id.authorize_chagepwd_sure_pwd)
    EditText authorizeChagepwdSurePwd;
    @BindView(R.id.authorize_chagepwd_save)
    Button authorizeChagepwdSave;
    Context context;
    /**
     * Created once in initPresenter, which also registers this activity as the presenter's view.
     */
    ProfilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chagemobilepwd);
        context = this;
        // Binding must come before setupToolbar, which writes to the bound title and toolbar
        // fields.
        ButterKnife.bind(this);

        setupToolbar(getTitle());
        initPresenter();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        // The null check keeps a single presenter if initPresenter runs again.
        if (presenter == null) {
            presenter = new ProfilePresenter();
            presenter.setAccountView(this);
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
    public void showEmpty() {
        finish();
    }

    @OnClick(R.id.authorize_chagepwd_save)
    public void onClick() {
        // All three values are trimmed, so surrounding spaces never reach validation or the hash.
        String pwdNew = authorizeChagepwdNewPwd.getText().toString().trim();
        String pwdOld = authorizeChagepwdOldPwd.getText().toString().trim();
        String pwdConfirm = authorizeChagepwdSurePwd.getText().toString().trim();
        if (pwdOld.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.authorize_tip_old_pwd), R.style.allStyles).show();
        } else if (pwdNew.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.authorize_tip_new_pwd), R.style.allStyles).show();
        } else if(pwdNew.length()<6){
            StyleableToast.makeText(context, getString(R.string.authorize_tip_new_pwd), R.style.allStyles).show();
        }  else if (!PasswordValidator.isValid(pwdNew)) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdlength_input_info), R.style.allStyles).show();
        } else if (pwdConfirm.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_passwdlength_sure), R.style.allStyles).show();
        } else if (!pwdNew.equals(pwdConfirm)) {
            StyleableToast.makeText(context, getString(R.string.tip_pawd_no), R.style.allStyles).show();
        } else {
            //请求修改登录密码
            JsonObject jsonObject = new JsonObject();
            // Both passwords go out as MD5 hex strings from EncryptUtils, so the request body
            // carries no plain-text password.
            jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(pwdOld));
            jsonObject.addProperty("newPassword", EncryptUtils.encryptMD5ToString(pwdNew));
            // The result arrives later through the view callbacks below; nothing here waits for
            // it.
            presenter.changePassword(UserSession.token, jsonObject);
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
    public void showAreas(Areas areas) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String aError) {
        StyleableToast.makeText(context, aError, R.style.allStyles).show();
    }

    @Override
    public void submitProfile(String avatarUrl) {

    }

    @Override
    public void closePage() {

    }
}
