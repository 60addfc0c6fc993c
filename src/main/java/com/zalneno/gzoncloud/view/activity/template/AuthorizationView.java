package com.zalneno.gzoncloud.view.activity.template;

import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationType;
import com.zalneno.gzoncloud.data.model.integration.SecretAccount;
import com.zalneno.gzoncloud.view.activity.callback.MessageView;

import java.util.List;

/**
 * This is the screen side of the authorization flow. Each on* method receives one loaded result or
 * the outcome of a bind or authorize step. onAuthorizationGranted means the user is authorized for
 * the type (the app's bound account is asked next); onAuthorizationFailed means not authorized, or
 * that the authorization was refused or failed (a page gets errorCode 3).
 */
public interface AuthorizationView extends MessageView {
  void onTextLoaded(String text);
  void onTypesLoaded(List<AuthorizationType> authorizationTypes);
  void onNamesLoaded(String[] names);

  void onAppLoaded(App app);
  void onBound(SecretAccount secretAccount);
  void onAuthorized(SecretAccount secretAccount);

  void onAuthorizationGranted();
  void onAuthorizationFailed();
}
