/*
 * Shows the account security screen: a masked mobile number, rows for changing the mobile number,
 * resetting the password and viewing the login log, and an exit button. onCreate binds the views
 * and sets up the toolbar. Through loadPhoneNumber it then creates the presenter, registers this
 * activity as its LoadingView, and fills the phone label from the session. The exit button opens a
 * confirm dialog, and its positive button asks the presenter to log out with the session token.
 * hideLoading, the LoadingView callback, dismisses that dialog and closes both this screen and
 * AccountInfoActivity.
 */
package com.zalneno.gzoncloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.presenter.AccountPresenter;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.zalneno.gzoncloud.view.activity.account.LoadingView;
import com.zalneno.gzoncloud.view.activity.account.LoginLogActivity;
import com.zalneno.gzoncloud.view.activity.authorize.ChageMobileShowActivity;
import com.zalneno.gzoncloud.view.activity.authorize.ForgetPwdActivity;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Implements LoadingView so the presenter can report back through hideLoading.
 */
public class AccountSecurityActivity extends BaseActivity implements LoadingView{
	
	@BindView(R.id.toolbar_title)               TextView                title;
	@BindView(R.id.toolbar)                     Toolbar                 toolbar;
    @BindView(R.id.account_phone_title)         TextView                accountPhoneTitle;
	@BindView(R.id.accout_phone)                TextView                accountPhone;
	@BindView(R.id.account_exit)                Button                  accountExit;
	@BindView(R.id.passwd_reset)                ImageView               passwdReset;
    MaterialDialog    exitDialog;
    /**
     * Created in loadPhoneNumber during onCreate; the exit dialog's positive action relies on it
     * already being set.
     */
    AccountPresenter                            logoutPresenter;
	private Context                             context;
    ReactiveEntityStore<Persistable>            dataStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		context = this;
		ButterKnife.bind(this);

        setupToolbar(getTitle());

		// Must run in onCreate, because it also creates the presenter that the exit dialog calls
		// later.
		loadPhoneNumber();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    private void loadPhoneNumber() {
        // The null check keeps one presenter for this activity instance.
        if (logoutPresenter == null) {
            logoutPresenter = new AccountPresenter();
            logoutPresenter.setView(this);
        }
		// A null or empty mobile leaves the label with its layout text; otherwise only the masked
		// form from CommonUtils.maskPhone is shown.
		if (   UserSession.mobile !=null
        	&&	!UserSession.mobile.isEmpty()	) {
			accountPhone.setText(CommonUtils.maskPhone(UserSession.mobile));
        }
    }

	public Toolbar setupToolbar(CharSequence charSequence){
		title.setText(charSequence);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		return toolbar;
	}

    /**
     * One handler serves four ids, and the switch picks the action from the clicked view's id; an
     * id that is not listed does nothing.
     */
    @OnClick( { R.id.linear_account_security_phonenumber, R.id.linear_account_security_changepawd,
    		R.id.account_exit, R.id.linear_account_security_loginllog})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_account_security_phonenumber:
                openChangeMobile();
                break;
            case R.id.linear_account_security_changepawd:
				openChangePassword();
                break;
            case R.id.linear_account_security_loginllog:
				openLoginLog();
                break;
			case R.id.account_exit:
				showExitDialog();
				break;
        }
    }
	private void openLoginLog(){
		Intent i = new Intent();
		i.setClass(this, LoginLogActivity.class);
		startActivity(i);
	}
	void openChangeMobile(){
		Intent i = new Intent();
		i.setClass(this, ChageMobileShowActivity.class);
		startActivity(i);
	}

	void openChangePassword(){
		Intent i = new Intent();
		i.setClass(this, ForgetPwdActivity.class);
		startActivity(i);
	}

	/**
	 * The dialog is kept in exitDialog so hideLoading can dismiss it. The positive button runs
	 * logout with this activity's context and the current token; the negative button only
	 * dismisses the dialog.
	 */
	void showExitDialog(){
        dataStore = AndroidApplication.getInstance().getDataStore();
		exitDialog = new MaterialDialog.Builder(this)
				.title(R.string.dialog_title)
				.content(R.string.dialog_exit_content)
				.positiveText(R.string.dialog_ok)
				.negativeText(R.string.dialog_cancel)
				.onPositive((dialog, which) -> logoutPresenter.logout(context, UserSession.token))
				.onNegative((dialog, which) -> {dialog.dismiss();})
				.show();
	}

	@Override
	public void hideLoading() {
        // The null check covers a hideLoading call that arrives when no exit dialog has been
        // shown.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        finish();
        // Also closes the AccountInfoActivity below this screen, so back navigation does not
        // return to the account hub.
        ActivityStack.finishByClass(AccountInfoActivity.class);
	}
}
