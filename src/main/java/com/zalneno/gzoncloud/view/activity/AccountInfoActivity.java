/*
 * Shows the account hub screen: three rows open the personal info, account security and real-name
 * screens, and each row has a badge dot; a label and icon show the real-name verification state.
 * onCreate binds the views, creates the presenter, sets up the toolbar and attaches the badges.
 * Each onResume then reads the cached "verifiedstatus" preference and the session token to pick
 * the label, and asks the presenter to reload certification while the status is not passed.
 * Tapping a row clears that row's badge before starting the next screen, and onDialogAction
 * re-reads the preference to switch the label to passed.
 */
package com.zalneno.gzoncloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.presenter.account.AccountPresenter;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.RedPointHelper;
import com.zalneno.gzoncloud.view.activity.account.DialogActionListener;
import com.zalneno.gzoncloud.view.component.BadgeView;

/**
 * Implements DialogActionListener so that a dialog result can trigger a fresh check of the
 * verification preference.
 */
public class AccountInfoActivity extends BaseActivity implements DialogActionListener{
	
	@BindView(R.id.toolbar_title)               TextView title;
	@BindView(R.id.toolbar)                     Toolbar toolbar;
    @BindView(R.id.linear_account_personinfo)   LinearLayout linearAccountPersoninfo;
	@BindView(R.id.linear_account_security)     LinearLayout linearAccountSecurity;
	@BindView(R.id.linear_account_realname)     LinearLayout linearAccountRealname;
	@BindView(R.id.passwd_reset)                ImageView passwdReset;
	@BindView(R.id.rename_status)               TextView renameStatus;
	@BindView(R.id.rename_status_icon)	        ImageView renameStatusIcon;
	@BindView(R.id.img_person_info)             ImageView imgPersonInfo;
	@BindView(R.id.img_security)				ImageView imgSecurity;
	@BindView(R.id.img_rename)				    ImageView imgRename;
	/**
	 * The badges are not bound by ButterKnife; initBadges builds them after bind, because
	 * setTargetView needs the image views to exist already.
	 */
	BadgeView securityBadge,personInfoBadge,renameBadge;
	private Context context;
	AccountPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_info);
		context = this;
		// bind must run before setupToolbar and initBadges, because both read the bound title,
		// toolbar and image views.
		ButterKnife.bind(this);
		initPresenter();
		setupToolbar(getTitle());
		initBadges();
	}
	
	private void initPresenter(){
		// The null guard keeps a single presenter per activity instance, even if this method is
		// called again.
		if (presenter==null){
			presenter = new AccountPresenter();
			presenter.setAccountView(this);
		}
		
		
	}
	private void initBadges(){
		securityBadge = new BadgeView(context);
		securityBadge.setTargetView(imgSecurity);
		personInfoBadge = new BadgeView(context);
		personInfoBadge.setTargetView(imgPersonInfo);
		renameBadge = new BadgeView(context);
		renameBadge.setTargetView(imgRename);
		// Each badge is refreshed under a key string, and the click handlers clear it with the
		// same string, so the two strings must match exactly.
		RedPointHelper.refreshBadges(renameBadge, "实名认证");
		RedPointHelper.refreshBadges(personInfoBadge, "个人信息");
		RedPointHelper.refreshBadges(securityBadge, "账户安全");
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		refreshRenameStatus();
	}

	private void refreshRenameStatus(){
		// The status is read fresh on every resume, so a change made on the real-name screen shows
		// as soon as the user returns.
		String status = AppConstants.prefs.getString("verifiedstatus");
		// A null or empty token hides both the label and the icon, so the verification state only
		// appears for a logged-in session.
		if (  UserSession.token !=null 
                &&	!UserSession.token.isEmpty() ){
			renameStatus.setVisibility(View.VISIBLE);
			renameStatusIcon.setVisibility(View.VISIBLE);
            // Any value other than a case-insensitive "pass" counts as unverified: null, empty or
            // "pending" show the unverified state and trigger a certification load for this token,
            // while "PASS" counts as passed.
            if ( status==null
                    || status.isEmpty()
                    || !status.equalsIgnoreCase("pass") ){
            	renameStatusIcon.setImageResource(R.mipmap.tip_rename_unpass);
            	renameStatus.setText(getString(R.string.account_realname_unhasrename));
                presenter.loadCertification(UserSession.token);
            }else{
            	renameStatusIcon.setImageResource(R.mipmap.tip_rename_pass);
        		renameStatus.setText(getString(R.string.account_realname_hasrename));
        	}
		}else{
            renameStatusIcon.setVisibility(View.GONE);
            renameStatus.setVisibility(View.GONE);
        }
	}

	/**
	 * Writes the title into the toolbar's own TextView and turns off the action bar title so it is
	 * not drawn twice. The up arrow is set only when a support action bar exists, and the toolbar
	 * is returned to the caller.
	 */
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
	
	@OnClick(R.id.linear_account_personinfo)
	void enterPersonInfo(){
		// The badge is cleared before navigating, so it is already gone when the user comes back.
		RedPointHelper.clearBadge(personInfoBadge, "个人信息");
		Intent i = new Intent();
		i.setClass(this, PersonInfoActivity.class);
		startActivity(i);
	}
	
	@OnClick(R.id.linear_account_security)
	void enterAccountSecurity(){
		RedPointHelper.clearBadge(securityBadge, "账户安全");
		Intent i = new Intent();
		i.setClass(this, AccountSecurityActivity.class);
		startActivity(i);
	}
	
	@OnClick(R.id.linear_account_realname)
	void enterAccountRealname(){
		RedPointHelper.clearBadge(renameBadge, "实名认证");
		Intent i = new Intent();
		i.setClass(this, AccoutRenameActivity.class);
		startActivity(i);
	}
	
	
	/**
	 * Only ever moves the label to the passed state. The result argument is ignored, and a status
	 * that is not pass leaves the current display unchanged, with no reload.
	 */
	@Override
	public void onDialogAction(int result) {
		String status = AppConstants.prefs.getString("verifiedstatus");
		if ( status!=null
		&& !status.isEmpty() 
		&& status.equalsIgnoreCase("pass")){
			renameStatus.setText(getString(R.string.account_realname_hasrename));
			renameStatusIcon.setImageResource(R.mipmap.tip_rename_pass);
		}
	}
}
