/*
 * Builds the account tab: it shows the signed-in user's nickname and avatar, a real-name
 * verification label and red-dot badges over the menu icons, and sends each menu tap to a screen,
 * a deep link by app id or a share dialog. onCreateView binds the views, then creates the badges,
 * the two presenters and the data store handle, in that order because the badges need both the
 * context and the bound icons. Login state is read from the static UserSession token, and
 * verification state and app-id overrides from AppConstants.prefs, so onResume reads them again
 * each time the tab comes back to the front.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.Elements;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.presenter.HomePresenter;
import com.zalneno.gzoncloud.presenter.account.AccountPresenter;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.hybrid.hymodel.GlobleAppModel;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;
import com.zalneno.gzoncloud.view.common.RedPointHelper;
import com.zalneno.gzoncloud.view.common.ShareDialog;
import com.zalneno.gzoncloud.view.activity.AccountInfoActivity;
import com.zalneno.gzoncloud.view.activity.PersonInfoActivity;
import com.zalneno.gzoncloud.view.activity.account.AboutActivity;
import com.zalneno.gzoncloud.view.activity.account.DialogActionListener;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.zalneno.gzoncloud.view.component.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.List;

public class MyFragment extends BaseFragment implements DialogActionListener, CityListView {

    @BindView(R.id.account_my_image_ataver)
    CircleImageView accountImageAtaver;

    @BindView(R.id.account_text_view_user)
    TextView accountTextViewUser;

    @BindView(R.id.account_login)
    LinearLayout accountLogin;

    @BindView(R.id.linear_office)
    LinearLayout linearOffice;

    @BindView(R.id.linear_survey)
    LinearLayout linearSurvey;

    @BindView(R.id.linear_accountinfo)
    LinearLayout linearAccountinfo;

    @BindView(R.id.linear_frendshare)
    LinearLayout linearFrendshare;

    @BindView(R.id.linear_about)
    LinearLayout linearAbout;

    @BindView(R.id.linear_sign_login)
    LinearLayout linearSignLogin;

    @BindView(R.id.passwd_reset)
    ImageView passwdReset;

    @BindView(R.id.rename_status)
    TextView renameStatus;

    @BindView(R.id.rename_status_icon)
    ImageView renameStatusIcon;

    /**
     * Taken from the inflated view in onCreateView; the badges, Glide and every Intent here use
     * it, so it is null until the view exists.
     */
    private Context context;

    /**
     * Both presenters are created once per fragment instance and get this fragment as their view;
     * the null checks in initPresenters keep the same pair when the view is rebuilt.
     */
    HomePresenter userPresenter;
    AccountPresenter renamePresenter;

    @BindView(R.id.img_account)
    ImageView imgAccount;

    @BindView(R.id.img_office)
    ImageView imgOffice;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.img_about)
    ImageView imgAbout;

    @BindView(R.id.img_invite)
    ImageView imgInvite;

    /**
     * Red-dot badges, one per menu icon; each is refreshed in initBadges and cleared in onClick
     * under its own key string.
     */
    BadgeView accountBadge;

    BadgeView shareBadge;

    BadgeView officeBadge;

    BadgeView aboutBadge;

    BadgeView inviteBadge;

    private ReactiveEntityStore<Persistable> dataStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Must be set before initBadges, which constructs every BadgeView with this context.
        this.context = view.getContext();
        // Binding comes before initBadges because setTargetView needs the img fields filled in;
        // called earlier, they would still be null.
        ButterKnife.bind(this, view);
        initBadges();
        initPresenters();
        initDataStore();
        return view;
    }

    private void initBadges() {
        accountBadge = new BadgeView(context);
        accountBadge.setTargetView(imgAccount);

        shareBadge = new BadgeView(context);
        shareBadge.setTargetView(imgShare);

        officeBadge = new BadgeView(context);
        officeBadge.setTargetView(imgOffice);

        aboutBadge = new BadgeView(context);
        aboutBadge.setTargetView(imgAbout);

        inviteBadge = new BadgeView(context);
        inviteBadge.setTargetView(imgInvite);

        // Each key here has to match, character for character, the key passed to clearBadge for
        // the same badge in onClick, or a tap would clear a different red dot than the one drawn.
        RedPointHelper.refreshBadges(accountBadge, "账户信息");
        RedPointHelper.refreshBadges(officeBadge, "我的办件");
        RedPointHelper.refreshBadges(shareBadge, "好友分享");
        RedPointHelper.refreshBadges(aboutBadge, "关于");
        RedPointHelper.refreshBadges(inviteBadge, "我的邀请");
    }

    private void initPresenters() {
        // onCreateView runs again when the view is rebuilt while fields survive, so these guards
        // keep the existing presenters instead of making new ones.
        if (userPresenter == null) {
            userPresenter = new HomePresenter();
            userPresenter.setChannelView(this);
        }
        if (renamePresenter == null) {
            renamePresenter = new AccountPresenter();
            renamePresenter.setAccountView(this);
        }
    }

    private void initDataStore() {
        dataStore = AndroidApplication.getInstance().getDataStore();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
        updateRenameStatus();
    }

    private void updateRenameStatus() {
        // Read before the login check, though only the logged-in branch uses it.
        String verifiedstatus = AppConstants.prefs.getString("verifiedstatus");
        // Logged out, both the verification label and its icon are hidden.
        if (UserSession.token == null || UserSession.token.isEmpty()) {
            renameStatusIcon.setVisibility(View.GONE);
            renameStatus.setVisibility(View.GONE);
        } else {
            renameStatus.setVisibility(View.VISIBLE);
            renameStatusIcon.setVisibility(View.VISIBLE);
            // Only "pass" in any letter case counts as verified: null, empty or any other value,
            // such as "pass " with a trailing space, shows the unverified label and icon, and each
            // resume in this state sends another certification request.
            if (verifiedstatus == null || verifiedstatus.isEmpty() || !verifiedstatus.equalsIgnoreCase("pass")) {
                renameStatus.setText(getString(R.string.account_realname_unhasrename));
                renameStatusIcon.setImageResource(R.mipmap.tip_rename_unpass);
                // not verified yet: ask the server for the current certification state
                renamePresenter.loadCertification(UserSession.token);
            } else {
                // With a stored pass, no certification request is made.
                renameStatus.setText(getString(R.string.account_realname_hasrename));
                renameStatusIcon.setImageResource(R.mipmap.tip_rename_pass);
            }
        }
    }

    public void updateUserInfo() {
        // Same login test as isLoggedIn: a null or empty token shows the default username text and
        // the placeholder avatar.
        if (UserSession.token == null || UserSession.token.isEmpty()) {
            accountTextViewUser.setText(getString(R.string.my_menu_username));
            accountImageAtaver.setImageResource(R.mipmap.account_image_ataver);
        } else {
            accountTextViewUser.setText(UserSession.nickname);
            // A logged-in user without an avatar URL gets the same built-in placeholder as a
            // logged-out one.
            if (UserSession.avatar == null || UserSession.avatar.isEmpty()) {
                accountImageAtaver.setImageResource(R.mipmap.account_image_ataver);
            } else {
                // Both Glide caches are skipped, so each resume downloads the avatar again and a
                // new picture at an unchanged URL shows at once; the placeholder stays until the
                // download finishes, and dontAnimate swaps it in without a fade.
                Glide.with(context)
                        .load(UserSession.avatar)
                        .placeholder(R.mipmap.account_image_ataver)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(accountImageAtaver);
            }
        }
    }

    /**
     * One handler serves eight rows; an id with no matching case falls through the switch with no
     * effect.
     */
    @OnClick({R.id.linear_office, R.id.linear_office_progress, R.id.linear_survey, R.id.linear_accountinfo, R.id.linear_frendshare, R.id.linear_about, R.id.linear_sign_login, R.id.linear_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            // The progress row and the survey row open the same page, but only the progress row
            // clears the office badge.
            case R.id.linear_office_progress:
                RedPointHelper.clearBadge(officeBadge, "我的办件");
                openSurvey();
                break;
            case R.id.linear_invite:
                RedPointHelper.clearBadge(inviteBadge, "我的邀请");
                openInvitation();
                break;
            case R.id.linear_office:
                break;
            case R.id.linear_survey:
                openSurvey();
                break;
            case R.id.linear_accountinfo:
                RedPointHelper.clearBadge(accountBadge, "账户信息");
                openAccountInfo();
                break;
            case R.id.linear_frendshare:
                RedPointHelper.clearBadge(shareBadge, "好友分享");
                shareApp();
                break;
            case R.id.linear_about:
                RedPointHelper.clearBadge(aboutBadge, "关于");
                openAbout();
                break;
            // Opening the person screen clears no badge.
            case R.id.linear_sign_login:
                openPersonInfo();
                break;
        }
    }

    private void openInvitation() {
        // a configured app id overrides the default one
        String inviteid = AppConstants.prefs.getString("sumyInvitation");
        // A null or empty preference keeps the current invitationAppId.
        if (inviteid != null && !inviteid.isEmpty()) {
            GlobleAppModel globleAppModel = AppConstants.gson.fromJson(inviteid, GlobleAppModel.class);
            // An app id of 0 is ignored; a nonzero one is written into the static
            // AppConstants.invitationAppId, so it stays in effect for later taps even after the
            // preference is cleared.
            if (globleAppModel != null && globleAppModel.getApp() != 0) {
                AppConstants.invitationAppId = globleAppModel.getApp();
            }
        }

        // The id comes from the static field, so with no override this opens whatever default
        // AppConstants holds.
        DeepLinkRouter.openAppLinkById(AppConstants.invitationAppId, "", context);
    }

    private void openAbout() {
        Intent intent = new Intent();
        intent.setClass(context, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * Logged out, the tap goes to the login screen instead of the account screen.
     */
    void openAccountInfo() {
        if (!isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            startActivity(new Intent(context, AccountInfoActivity.class));
        }
    }

    void openSurvey() {
        // a configured app id overrides the default one
        String myBanjian = AppConstants.prefs.getString("spmyBanjian");
        // A null or empty preference keeps the current myBanjianAppId.
        if (myBanjian != null && !myBanjian.isEmpty()) {
            GlobleAppModel globleAppModel = AppConstants.gson.fromJson(myBanjian, GlobleAppModel.class);
            // Same rule as openInvitation: 0 is ignored, and a nonzero id persists in the static
            // myBanjianAppId.
            if (globleAppModel != null && globleAppModel.getApp() != 0) {
                AppConstants.myBanjianAppId = globleAppModel.getApp();
            }
        }
        DeepLinkRouter.openAppLinkById(AppConstants.myBanjianAppId, "", context);
    }

    /**
     * Uses the same token test as isLoggedIn, written out inline.
     */
    void openPersonInfo() {
        if (UserSession.token == null || UserSession.token.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, PersonInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * True only for a non-null, non-empty token; nothing here checks that the token is still
     * valid.
     */
    public boolean isLoggedIn() {
        if (UserSession.token == null || UserSession.token.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private void shareApp() {
        // A new dialog is built on every tap, with fixed image and download addresses and the
        // share text and title from string resources.
        ShareDialog shareDialog = new ShareDialog(
                context,
                "https://static.portal.example/logo.png",
                "https://api.portal.example/download.html",
                context.getString(R.string.share_content),
                null,
                context.getString(R.string.app_name)
        );
        shareDialog.showShareDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDialogAction(int actionType) {
        // The action type is ignored: any dialog action reads the stored status again.
        String  verifiedstatus = AppConstants.prefs.getString("verifiedstatus");
        // This only ever switches the label to verified; any other stored status leaves the
        // current label as it is.
        if (verifiedstatus != null && !verifiedstatus.isEmpty() && verifiedstatus.equalsIgnoreCase("pass")) {
            renameStatus.setText(getString(R.string.account_realname_hasrename));
            renameStatusIcon.setImageResource(R.mipmap.tip_rename_pass);
        }
    }

    @Override
    public void resetLoadState() {

    }

    @Override
    public void onAppLoaded(App appModel, String elm) {

    }

    @Override
    public void onWeatherLoaded(Weather obj, Elements elm) {

    }

    @Override
    public void onCityChannelsLoaded(List<CityChannels> models, String elm) {

    }
}
