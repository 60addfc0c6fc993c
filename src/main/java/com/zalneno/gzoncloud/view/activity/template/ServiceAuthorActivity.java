/*
 * Asks the user to authorize an app for their account and returns the resulting credentials as the
 * activity result. The app id, an optional id card and the app title come from intent extras. The
 * title is shown, and the submit button picks one of three paths. Without a session token, the
 * user is sent to login. With an id card, the binding is updated by id card. Otherwise the account
 * and apps are fetched. IntegrationPresenter answers through onAuthorized or onBound, and both put
 * the trimmed id, digest and timestamp into a RESULT_OK intent and finish.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationType;
import com.zalneno.gzoncloud.data.model.integration.SecretAccount;
import com.zalneno.gzoncloud.integration.IntegrationPresenter;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.List;

public class ServiceAuthorActivity extends BaseActivity implements AuthorizationView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.autrhorization_submit)
    Button autrhorizationSubmit;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.app_title_name)
    TextView appTitleName;
    @BindView(R.id.type_name)
    TextView typeName;

    Context context;
    /**
     * Any of these three can become null in readIntentExtras when an extra is absent, so later
     * reads check for null.
     */
    String appId = "";
    String idCard = "";
    String appTitle = "";
    IntegrationPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_authorization);
        context = this;
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        readIntentExtras();
        initPresenter();
        showAppTitle();
    }

    /**
     * 监听Toolbar返回按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With an id card, the caller receives RESULT_OK with type "2". Otherwise every
            // WebActivity in ActivityStack is finished along with this screen, and no result is
            // set.
            if (idCard != null && !idCard.isEmpty()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);
                finish();
            } else {
                ActivityStack.finishByClass(WebActivity.class);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAppTitle() {
        if (appTitle != null && !appTitle.isEmpty()) {
            // The title is the start string, then the app title, then the end string. It is left
            // unchanged when no app title was passed.
            String fullTitle = getString(R.string.hybird_authorize_title_start) + appTitle
                    + getString(R.string.hybird_authorize_title_end);
            appTitleName.setText(fullTitle);
        }
    }

    private void readIntentExtras() {
        appId = getIntent().getStringExtra(AppConstants.KEY_APP_ID);
        idCard = getIntent().getStringExtra(AppConstants.KEY_ID_CARD);
        appTitle = getIntent().getStringExtra("apptitle");
    }

    /**
     * Creates the presenter once and registers this activity as the view that receives its
     * callbacks.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new IntegrationPresenter();
            presenter.setView(this);
        }
    }

    public Toolbar setupToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @OnClick(R.id.autrhorization_submit)
    public void onClick() {
        // A null or empty token sends the user to LoginActivity. After logging in, the user has to
        // tap submit again.
        if (UserSession.token == null || UserSession.token.isEmpty()) {
            StyleableToast.makeText(context, "授权绑定，需要您登陆",R.style.allStyles).show();
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else if (idCard != null && !idCard.isEmpty()) {
            typeName.setText(getString(R.string.hybird_authorize_type_idcard));
            // Integer.valueOf throws NumberFormatException if appId is null or not numeric. That
            // applies to both presenter paths.
            presenter.updateAccountBinding(UserSession.token, Integer.valueOf(appId), idCard);
        } else {
            typeName.setText(getString(R.string.hybird_authorize_type_accountid));
            presenter.fetchAccountAndApps(UserSession.token, Integer.valueOf(appId));
        }
    }

    @Override
    public void onAppLoaded(App data) {

    }

    @Override
    public void onAuthorized(SecretAccount data) {
        if (data != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id",data.getId().trim());
            bundle.putString("digest",data.getDigest().trim());
            bundle.putString("timestamp",data.getTimestamp().trim());
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onTypesLoaded(List<AuthorizationType> data) {

    }

    @Override
    public void onNamesLoaded(String[] data) {

    }

    @Override
    public void onTextLoaded(String text) {

    }

    @Override
    public void onBound(SecretAccount data) {
        if (data != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id",data.getId().trim());
            bundle.putString("digest",data.getDigest().trim());
            bundle.putString("timestamp",data.getTimestamp().trim());
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onAuthorizationGranted() {

    }

    @Override
    public void onAuthorizationFailed() {

    }

    @Override
    public void showInfo(String message) {
        StyleableToast.makeText(context, message,R.style.allStyles).show();
    }

    @Override
    public void showTip(String notice) {
        StyleableToast.makeText(context, notice,R.style.allStyles).show();
    }

    @Override
    public void showError(String error) {
        StyleableToast.makeText(context, error,R.style.allStyles).show();
    }

    @Override
    public Context getContext() {
        return null;
    }
}
