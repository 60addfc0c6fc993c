/*
 * Hosts a BridgeWebView page whose URL, app id, authorization flag and page-element config come
 * from intent extras. Creation parses those extras and picks a layout, then builds three helpers
 * around the shared web view: MenuPopup for the toolbar menu, WebPageController for page loading
 * and its dialog, and HybridPresenter for the script bridge, location and scan results. Back
 * presses walk the web history before closing, and activity results fan out to the bridge, the
 * page controller and the barcode parser.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selratra.jsbridge.BridgeWebView;
import com.selratra.pagelement.model.page.ElementMenu;
import com.selratra.pagelement.model.page.ElementsConfig;
import com.selratra.pagelement.util.ElementsUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.hybrid.menu.HybridPresenter;
import com.zalneno.gzoncloud.hybrid.menu.MenuPopup;
import com.zalneno.gzoncloud.hybrid.menu.WebPageController;
import com.zalneno.gzoncloud.view.common.AppConfig;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.activity.BaseWebActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

public class WebActivity extends BaseWebActivity {
  /**
   * In onActivityResult, results for request code 0 with RESULT_OK are passed to
   * bridgeHandler.handleIntent.
   */
  private static final int NO_REQUEST_CODE = 0;
  @BindView(R.id.toolbar_title) TextView textViewTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.web_view) BridgeWebView webView;
  @BindView(R.id.loader) RelativeLayout loader;
  @BindView(R.id.loadinggif) ImageView loadinggif;
  @BindView(R.id.webview_close) TextView webviewClose;
  @BindView(R.id.ic_back) ImageView icBack;

  String url = "", authFlag = "", appId = "", startPage = "", pageName, offlineUrl;
  /**
   * Still null when it is handed to WebPageController, so onDestroy reads the dialog to dismiss
   * back from webHelper.
   */
  MaterialDialog dialog;
  HybridPresenter bridgeHandler;
  WebPageController webHelper;
  MenuPopup menuHelper;
  List<ElementMenu> elementMenus;

  private Context activityContext;

  /**
   * The order matters. readIntentExtras sets the layout and reads the extras before ButterKnife
   * binds the views. The menu and bridge helpers take values parsed there, and initBridgeHandler
   * needs webHelper, so initWebHelper must run first.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentExtras();
    activityContext = this;
    ButterKnife.bind(this);
    setupToolbar();
    initMenuHelper();
    initWebHelper();
    initBridgeHandler();
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onRestart() {
    super.onRestart();
    if (menuHelper != null) {
      menuHelper.dismiss();
    }
  }

  @Override protected void onStop() {
    if (bridgeHandler != null) {
      bridgeHandler.stopLocating();
    }
    super.onStop();
  }

  void readIntentExtras() {
    url = getIntent().getStringExtra("url");
    authFlag = getIntent().getStringExtra(AppConstants.KEY_IS_AUTHOR);
    appId = getIntent().getStringExtra(AppConstants.KEY_APP_ID);
    String instanceConfig = getIntent().getStringExtra(AppConstants.KEY_CONFIG);

    // An absent or empty config extra leaves elementMenus and offlineUrl null, and both are still
    // passed on to MenuPopup and HybridPresenter.
    if (instanceConfig != null && !instanceConfig.isEmpty()) {
      ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(instanceConfig);
      elementMenus = elementsConfig.getElementMenus();
      offlineUrl = elementsConfig.getOffline();
    }

    // Only an app id equal to MY_BANJIAN_APP_ID gets activity_web_my; a null, empty or other id
    // gets activity_web. Both layouts must contain every view this activity binds, since the
    // binding throws on a missing one.
    if (appId != null && !appId.isEmpty() && appId.equals(String.valueOf(
        AppConstants.MY_BANJIAN_APP_ID))) {
      setContentView(R.layout.activity_web_my);
    } else {
      setContentView(R.layout.activity_web);
    }
  }

  /**
   * 初始化标题栏
   */

  public Toolbar setupToolbar() {
    // The title comes from the name extra and falls back to the activity title; either way it is
    // also written to the static AppConfig.featuresName.
    pageName = getIntent().getStringExtra("name");
    if (pageName != null && !pageName.isEmpty()) {
      textViewTitle.setText(pageName);
      AppConfig.featuresName = pageName;
    } else {
      textViewTitle.setText(getTitle());
      AppConfig.featuresName = getTitle().toString();
    }
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    return toolbar;
  }

  @OnClick({ R.id.ic_back, R.id.webview_close }) public void onClick(View view) {
    switch (view.getId()) {
      // The back icon steps back in web history when there is any and otherwise closes; the close
      // button always finishes.
      case R.id.ic_back:
        if (webView.canGoBack()) {
          goBackInWebView();
        } else {
          finish();
        }
        break;
      case R.id.webview_close:
        finish();
        break;
    }
  }

  void goBackInWebView() {
    if (webView.canGoBack()) {
      WebBackForwardList webBackForwardList = webView.copyBackForwardList();
      String currentUrl =
          webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
      // If the current entry is either bundled no-data or timeout page, back closes the activity
      // instead of returning to the earlier entry.
      if (currentUrl.equals("file:///android_asset/web/webviewnodata.html") || currentUrl.equals(
          "file:///android_asset/web/webviewtimeout.html")) {
        finish();
      } else {
        webView.goBack();
      }
    }
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    if (menuHelper != null) {
      menuHelper.addMenuItems(menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Before dispatching the item, menuHelper is given the current web view and bridgeHandler's
    // app id through setCurrentUrl.
    if (menuHelper != null) {
      menuHelper.setBridgeWebView(webView);
      if (bridgeHandler != null) {
        menuHelper.setCurrentUrl(bridgeHandler.getAppId());
      }
      menuHelper.onMenuItemSelected(item);
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Takes the bound webView, loadinggif, loader and title views, so it only works after
   * ButterKnife.bind.
   */
  void initWebHelper() {
    webHelper =
        new WebPageController(this, webView, activityContext, loadinggif, loader, textViewTitle,
            dialog, url, startPage);
    webHelper.initWebView();
  }

  private void initBridgeHandler() {
    bridgeHandler =
        new HybridPresenter(webView, this, webHelper, url, authFlag, offlineUrl, appId, pageName,
            activityContext);
    bridgeHandler.init();
    bridgeHandler.initWebView();
  }

  void initMenuHelper() {
    menuHelper = new MenuPopup(activityContext, this, elementMenus);
    // The popup is shown once at creation; onRestart and onDestroy dismiss it.
    menuHelper.show();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Teardown releases location, dismisses webHelper's dialog and the menu popup, and cancels the
    // page timeout, null-checking each helper.
    if (bridgeHandler != null) {
      bridgeHandler.destroyLocation();
    }
    if (webHelper != null) {
      dialog = webHelper.getDialog();
    }
    if (dialog != null) {
      dialog.dismiss();
    }
    if (menuHelper != null) {
      menuHelper.dismiss();
    }
    if (webHelper != null) {
      webHelper.cancelTimeout();
    }
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // The switch only runs for RESULT_OK with a non-null intent; other results go straight to
    // webHelper and the scan parser.
    if (resultCode == Activity.RESULT_OK && intent != null) {
      switch (requestCode) {
        case NO_REQUEST_CODE:
          bridgeHandler.handleIntent(intent);
          break;
        // Request 101 returns a type extra: "1" closes this activity, "2" reloads the page through
        // bridgeHandler, any other value does nothing.
        case 101:
          if (intent.getStringExtra("type").equals("1")) {
            finish();
          } else if (intent.getStringExtra("type")
              .equals("2")) {
            bridgeHandler.reloadPage();
          }
          break;
        case 200:
          // A request-200 result without extras returns here, so neither webHelper nor the scan
          // parser sees it.
          if (intent.getExtras() == null) {
            return;
          }
          break;
      }
    }
    webHelper.onActivityResult(requestCode, resultCode, intent);
    // ZXing's parseActivityResult gives a non-null result only for its own scan request code, so
    // every other code falls through to super.
    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
    if (result != null) {
      bridgeHandler.handleScanResult(result);
    } else {
      super.onActivityResult(requestCode, resultCode, intent);
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key with web history goes through goBackInWebView and is consumed; without history
    // it falls to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (webView.canGoBack()) {
        goBackInWebView();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
