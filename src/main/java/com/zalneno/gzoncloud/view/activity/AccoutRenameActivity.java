package com.zalneno.gzoncloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.blankj.utilcode.util.RegexUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.certification.CertificationPresenter;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.certification.CertificationInfo;
import com.zalneno.gzoncloud.view.activity.account.CertificationView;
import com.zalneno.gzoncloud.view.activity.account.FieldItem;
import com.zalneno.gzoncloud.view.activity.account.IdPhotoActivity;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.common.AccountCleaner;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.net.URLEncoder;
import java.util.List;

/**
 * Shows the real-name certification screen. Exactly one of the four result layouts (unsubmit,
 * wait, pass, reject) is visible at a time, and the presenter reports results back through the
 * CertificationView callbacks.
 */
public class AccoutRenameActivity extends BaseActivity implements CertificationView {

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_rename)
    EditText userRename;
    @BindView(R.id.user_idcard)
    EditText userIdcard;
    @BindView(R.id.btn_rename)
    Button btnRename;
    @BindView(R.id.select_type)
    CheckBox selectType;
    @BindView(R.id.check_zfb)
    LinearLayout linearcheck;
    @BindView(R.id.select_photo_type)
    CheckBox selectPhotoType;
    @BindView(R.id.check_photo)
    LinearLayout linearcheckPhoto;
    @BindView(R.id.order_name_value)
    TextView orderNameValue;
    @BindView(R.id.realname_cardid_value)
    TextView realnameCardidValue;
    @BindView(R.id.real_realname)
    Button realRealname;
    @BindView(R.id.layout_rename_unsubmit)
    LinearLayout layoutRenameUnsubmit;
    @BindView(R.id.layout_rename_wait)
    LinearLayout layoutRenameWait;
    @BindView(R.id.layout_rename_pass)
    LinearLayout layoutRenamePass;
    @BindView(R.id.layout_rename_unpass)
    LinearLayout layoutRenameUnpass;
    @BindView(R.id.realname_fail)
    TextView realnameFail;


    /**
     * These are read from prefs when the activity is constructed and may be null or empty. They
     * only change again through reloadSavedData after a network result has been saved.
     */
    String savedRename = AppConstants.prefs.getString("verifiedRename");
    String savedIdcard = AppConstants.prefs.getString("verifiedIdcard");
    String savedStatus = AppConstants.prefs.getString("verifiedstatus");
    String savedAuditContent = AppConstants.prefs.getString("verifiedcertificateAuditContent");

    CertificationPresenter presenter;
    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accout_rename);
        context = this;
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        // initState must run before loadCertification, because it creates the presenter that
        // loadCertification calls. ButterKnife.bind must come before setupToolbar, which writes to
        // the bound title and toolbar.
        initState();
        loadCertification();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    private void loadCertification() {

        // With intent data, the status is fetched from the server only. Without it, the cached
        // status is shown first and then refreshed. With no token, the login screen opens with
        // request code 101.
        Uri data = getIntent().getData();
        if (UserSession.token != null && !UserSession.token.isEmpty()) {

            if (data != null) {
                presenter.queryStatus(UserSession.token);
            } else {
                loadLocalStatus();
            }
        } else {
            toLogin();
        }
    }

    /**
     * 跳转登录页
     */
    void toLogin() {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * The login screen answers 101 with "type": "2" after a login, which loads the status; "1"
     * (login left) closes this screen, which has nothing to show without an account.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            if ("2".equals(data.getStringExtra("type"))) {
                loadCertification();
            } else if ("1".equals(data.getStringExtra("type"))) {
                finish();
            }
        }
    }

    /**
     * 加载本地认证信息
     */
    void loadLocalStatus() {
        showStatus(savedStatus, null, "local");
        presenter.loadCertification(UserSession.token);
    }

    /**
     * 显示状态
     */
    void showStatus(String status, CertificationInfo data, String location) {
        // A null or empty status leaves the layouts unchanged, as does any value not listed below.
        // The match ignores case, and "yes" and "pass" both show the pass layout.
        if (status == null || status.isEmpty()) {
            return;
        }
        switch (status.toLowerCase()) {
            case "unsubmit":
                this.showUnsubmit(data, location);
                break;
            case "yes":
                this.showPass(data, location);
                break;
            case "wait":
                this.showWait(data, location);
                break;
            case "pass":
                this.showPass(data, location);
                break;
            case "reject":
                this.showUnpass(data, location);
                break;
        }
    }

    void showUnsubmit(CertificationInfo data, String location) {
        title.setText(getTitle());
        layoutRenameUnsubmit.setVisibility(View.VISIBLE);
        layoutRenamePass.setVisibility(View.GONE);
        layoutRenameUnpass.setVisibility(View.GONE);
        layoutRenameWait.setVisibility(View.GONE);
        // Only network results are written back to prefs; the local path passes null data. The
        // reload keeps the saved fields in step with what was just stored.
        if (location.equals("network")) {
            AccountCleaner.saveVerifiedInfo(data, "unsubmit");
            reloadSavedData();
        }
    }

    void reloadSavedData() {
        savedRename = AppConstants.prefs.getString("verifiedRename");
        savedIdcard = AppConstants.prefs.getString("verifiedIdcard");
        savedStatus = AppConstants.prefs.getString("verifiedstatus");
        savedAuditContent = AppConstants.prefs.getString("verifiedcertificateAuditContent");
    }

    void showPass(CertificationInfo data, String location) {
        title.setText(getString(R.string.account_realname_result));
        layoutRenamePass.setVisibility(View.VISIBLE);
        layoutRenameUnsubmit.setVisibility(View.GONE);
        layoutRenameUnpass.setVisibility(View.GONE);
        layoutRenameWait.setVisibility(View.GONE);

        if (location.equals("network")) {
            AccountCleaner.saveVerifiedInfo(data, "pass");
            reloadSavedData();
        }

        // This must come after the reload above, so a fresh network result shows the newly saved
        // name and ID number rather than the values from construction.
        if (savedRename != null && !savedRename.isEmpty()) {
            orderNameValue.setText(savedRename);
        }

        if (savedIdcard != null && !savedIdcard.isEmpty()) {
            realnameCardidValue.setText(savedIdcard);
        }
    }

    void showUnpass(CertificationInfo data, String location) {

        title.setText(getString(R.string.account_realname_result));
        layoutRenameUnsubmit.setVisibility(View.GONE);
        layoutRenamePass.setVisibility(View.GONE);
        layoutRenameUnpass.setVisibility(View.VISIBLE);
        layoutRenameWait.setVisibility(View.GONE);

        if (location.equals("network")) {
            AccountCleaner.saveVerifiedInfo(data, "reject");
            reloadSavedData();
        }

        // This pre-fills the form with the cached name and ID number so a rejected user can edit
        // and resubmit. The cursor is placed at the end of the name.
        if (savedAuditContent != null && !savedAuditContent.isEmpty()) {
            realnameFail.setText(savedAuditContent);
        }

        if (savedRename != null && !savedRename.isEmpty()) {
            userRename.setText(savedRename);
            userRename.setSelection(savedRename.length());
        }

        if (savedIdcard != null && !savedIdcard.isEmpty()) {
            userIdcard.setText(savedIdcard);
        }

    }

    void showWait(CertificationInfo data, String location) {
        title.setText(getString(R.string.account_realname_result));
        layoutRenameUnsubmit.setVisibility(View.GONE);
        layoutRenamePass.setVisibility(View.GONE);
        layoutRenameUnpass.setVisibility(View.GONE);
        layoutRenameWait.setVisibility(View.VISIBLE);

        if (location.equals("network")) {
            AccountCleaner.saveVerifiedInfo(data, "wait");
            reloadSavedData();
        }
    }

    /**
     * The presenter is created only once. The default method depends on whether Alipay is
     * installed: if it is, the Alipay option is checked and the button reads "submit"; otherwise
     * the photo option is checked and the button reads "next".
     */
    private void initState() {
        if (this.presenter == null) {
            this.presenter = new CertificationPresenter();
            presenter.setView(this);
        }
        if (this.isAlipayInstalled()) {
            this.selectType.setChecked(true);
            this.selectPhotoType.setChecked(false);
            this.btnRename.setText(this.getString(R.string.account_realname_submit));
        } else {
            this.selectType.setChecked(false);
            this.selectPhotoType.setChecked(true);
            this.btnRename.setText(this.getString(R.string.account_realname_nextup));
        }
    }

    /**
     * The title is drawn in the custom TextView, so the action bar's own title is hidden to avoid
     * showing it twice.
     */
    public Toolbar setupToolbar(CharSequence title) {
        this.title.setText(title);
        setSupportActionBar(this.toolbar);
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        return this.toolbar;
    }


    /**
     * Checks run in order: empty name, empty ID number, then the 18-digit ID format. Only the
     * first failure is shown. Nothing is sent until all three pass.
     */
    @OnClick(R.id.btn_rename)
    public void onClick() {

        String name = userRename.getText().toString().trim();
        String idCard = userIdcard.getText().toString().trim();

        if (name.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.authorize_tip_rename), R.style.allStyles).show();
        } else if (idCard.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.authorize_tip_idcard), R.style.allStyles).show();
        } else if (!RegexUtils.isIDCard18(idCard)) {
            StyleableToast.makeText(context, getString(R.string.authorize_tip_idcard_fomat), R.style.allStyles).show();
        } else {
            if (this.selectType.isChecked()) {
                JsonObject json = new JsonObject();
                json.addProperty("name", name);
                json.addProperty("idCard", idCard);
                json.addProperty("android", "YES");
                // Installation is checked again here rather than trusting initState, so an Alipay
                // install made after the screen opened is picked up. Without Alipay, the user is
                // offered the store page instead.
                if (this.isAlipayInstalled()) {
                    presenter.verifyZm(UserSession.token, json);
                } else {
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title)
                            .content(R.string.dialog_zmrz_content)
                            .positiveText(R.string.dialog_ok)
                            .negativeText(R.string.dialog_cancel)
                            .onPositive((dialog1, which) -> openAlipayMarket())
                            .onNegative((dialog1, which) -> dialog1.dismiss())
                            .show();
                }
            } else if (this.selectPhotoType.isChecked()) {
                // The photo path hands the already validated name and ID number on to
                // IdPhotoActivity.
                Intent intent = new Intent();
                intent.setClass(context, IdPhotoActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("idCard", idCard);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPhotosUploaded(FieldItem[] items) {
    }

    @Override
    public void showCertification(final CertificationInfo data) {
        // Network results always go through showStatus with "network", which is what makes them
        // persist to prefs.
        showStatus(data.getCertified(), data, "network");
    }

    @Override
    public void showLoading(String message) {

    }

    /**
     * A non-empty message is treated as a URL and opened inside Alipay; a null or empty message is
     * ignored.
     */
    @Override
    public void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            this.openAlipayUrl(message);
        }
    }

    @Override
    public void showError(String error) {
        StyleableToast.makeText(context, error, R.style.allStyles).show();
    }

    @Override
    public void showTip(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showInfo(String msg) {
        StyleableToast.makeText(context, msg, R.style.allStyles).show();
    }

    @Override
    public void onCertificationSubmitted() {
        // Every onCertificationSubmitted callback triggers another certification load.
        presenter.loadCertification(UserSession.token);
    }

    @Override
    public void onUploadFailed() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * The two checkboxes act as a pair: unchecking one checks the other, so exactly one stays
     * checked and the button label follows it.
     */
    @OnClick(R.id.select_type)
    public void onCheckClick() {
        if (selectType.isChecked()) {
            selectPhotoType.setChecked(false);
            btnRename.setText(getString(R.string.account_realname_submit));
        } else {
            selectPhotoType.setChecked(true);
            btnRename.setText(getString(R.string.account_realname_nextup));
        }

    }

    @OnClick(R.id.select_photo_type)
    public void onCheckPhotoClick() {
        if (selectPhotoType.isChecked()) {
            selectType.setChecked(false);
            btnRename.setText(getString(R.string.account_realname_nextup));
        } else {
            selectType.setChecked(true);
            btnRename.setText(getString(R.string.account_realname_submit));
        }
    }

    private boolean isAlipayInstalled() {
        Context context = this.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = pm.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);

        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private void openAlipayUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The target URL is encoded into the url query parameter. The activity finishes only
            // if the launch succeeds; on an exception, such as no handler being found, it stays
            // open.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            this.startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void openAlipayMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.eg.android.AlipayGphone"));
        if (intent.resolveActivity(this.getApplicationContext().getPackageManager()) != null) {
            this.startActivity(intent);
        } else {
            intent.setData(Uri.parse("https://m.alipay.com"));
            this.startActivity(intent);
        }
    }


    @OnClick(R.id.real_realname)
    public void startResubmit() {
        //重新认证时，再从内存获取
        if (savedStatus != null && !savedStatus.isEmpty() && savedStatus.equalsIgnoreCase("reject")) {
            title.setText(getTitle());
            layoutRenameUnsubmit.setVisibility(View.VISIBLE);
            layoutRenamePass.setVisibility(View.GONE);
            layoutRenameUnpass.setVisibility(View.GONE);
            layoutRenameWait.setVisibility(View.GONE);
            if (savedRename != null && !savedRename.isEmpty()) {
                userRename.setText(savedRename);
                userRename.setSelection(savedRename.length());
            }

            if (savedIdcard != null && !savedIdcard.isEmpty()) {
                userIdcard.setText(savedIdcard);
            }
        }
    }

}
