/*
 * Callback contract the AccountPresenter drives for the sign-up and binding screen:
 * verification-code sending, registration and account-update results, loaded invite info and
 * loading hooks, on top of MessageView's members.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import com.zalneno.gzoncloud.data.model.spread.Invite;
import com.zalneno.gzoncloud.view.activity.callback.MessageView;

/**
 * View of the sign-up and mobile binding screen.
 */
public interface SignView extends MessageView {
    void sendVerificationCode(boolean registNow);
    void onRegisterResult(String mobile, String type, String pwd);
    void showLoading();
    void hideLoading2();
    void hideLoading();
    void onAccountUpdated();
    void onPasswordSet();
    void onInviteLoaded(Invite info);
}
