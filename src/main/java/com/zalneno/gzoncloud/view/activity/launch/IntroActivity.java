/*
 * Runs the three-slide intro on AppIntro2 and, as it opens, hands device details to
 * LaunchPresenter. onCreate creates the presenter before sendDeviceInfo uses it and registers this
 * activity as both its launch view and its home view. With the skip and progress buttons hidden,
 * the slides are left through the start button on the third slide. The presenter callbacks
 * implemented here take no action.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.AppLast;
import com.selratra.pagelement.model.page.Page;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.area.Areas;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationType;
import com.zalneno.gzoncloud.data.model.spread.GlobeModel;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.presenter.LaunchPresenter;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.activity.callback.PageView;
import com.zalneno.gzoncloud.view.common.AppConfig;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.github.paolorotolo.appintro.AppIntro2;
import com.google.gson.JsonObject;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.List;

public class IntroActivity extends AppIntro2 implements PageView, IntroDataView {
  private LaunchPresenter presenter;
  private ReactiveEntityStore<Persistable> dataStore;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run first, since sendDeviceInfo calls the presenter created there.
    initDependencies();
    sendDeviceInfo();
    addSlides();
    showSkipButton(false);
    setProgressButtonEnabled(false);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDonePressed() {
    super.onDonePressed();
  }

  private void addSlides() {
    addSlide(new Intro1Fragment());
    addSlide(new Intro2Fragment());
    addSlide(new Intro3Fragment());
    // The first color marks the current slide's indicator and the second marks the others.
    setIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.color_1));
  }

  private void sendDeviceInfo() {
    // isAddUser is set to 0 before every report.
    AppConfig.isAddUser = 0;
    // Request body keys: equipmentId from AppConfig.deviceId, appVersion from the app's version
    // name, systemVersion from AppConstants.osVersion.
    JsonObject object = new JsonObject();
    object.addProperty("equipmentId", AppConfig.deviceId);
    object.addProperty("appVersion", AppUtils.getAppVersionName());
    object.addProperty("systemVersion", AppConstants.osVersion);
    presenter.sendData(object);
  }

  @Override
  public void onAppLoaded(App app) {

  }

  @Override
  public void onAppLastLoaded(AppLast result) {
  }

  @Override
  public void showPage(Page page, String pageJson, String appName) {
  }

  @Override
  public void onAreasLoaded(Areas areas) {
  }

  @Override
  public void onGlobeLoaded(GlobeModel globeModel) {
  }

  @Override
  public void onWeatherLoaded(Weather weather) {
  }

  @Override
  public void onAppExtraLoaded(String text) {
  }

  @Override
  public void showError(String message) {
  }

  @Override
  public void showTip(String message) {
  }

  @Override
  public void showInfo(String message) {
  }

  @Override
  public Context getContext() {
    return null;
  }

  private void initDependencies() {
    dataStore = AndroidApplication.getInstance().getDataStore();
    // The null check keeps a repeated call from replacing a presenter that is already wired to
    // this activity.
    if (presenter == null) {
      presenter = new LaunchPresenter();
      // The same activity fills both roles, so callbacks from either interface land here.
      presenter.setLaunchView(this);
      presenter.setHomeView(this);
    }
  }

  private void goToMain() {
    // The same steps as the start button in Intro3Fragment: mark the intro as read, open
    // MainActivity, then finish.
    AppConstants.prefs.put("hasReadIntro", true);
    Intent intent = new Intent(IntroActivity.this, MainActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public void onAppsLoaded(List<App> result) {
  }

  @Override
  public void onAuthorizationTypesLoaded(List<AuthorizationType> result) {

  }

  @Override
  public void resetLoadState() {

  }

}
