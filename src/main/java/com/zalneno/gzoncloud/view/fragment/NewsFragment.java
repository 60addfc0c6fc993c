/*
 * Shows a news web page inside a BridgeWebView on a tab. onCreateView binds the views, then
 * setupWebView builds a WebPageController for the page address and setupBridge builds a
 * HybridPresenter on top of that controller, so the controller must exist first. Activity results
 * are handed to both helpers and to the barcode-scan parser, and the back key walks the web
 * history except from the news start pages.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.hybrid.menu.WebPageController;
import com.zalneno.gzoncloud.hybrid.menu.HybridPresenter;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class NewsFragment extends BaseFragment {


    @BindView(R.id.news_web_view)
    BridgeWebView newsWebView;

    @BindView(R.id.webview_refresh)
    SwipeRefreshLayout webview_refresh;

    @BindView(R.id.loader)
    RelativeLayout loader;

    @BindView(R.id.loadinggif)
    ImageView loadinggif;

    WebPageController hybridHelper;
    HybridPresenter bridgeHelper;




    /**
     * Default page address; setupWebView replaces it with a non-empty "spnews" preference, and the
     * replacement stays in the field for later view rebuilds.
     */
    String newsUrl = "https://api.portal.example/news/";

    private Context context;


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate( R.layout.fragment_news, container, false);
        this.context = view.getContext();
        ButterKnife.bind(this, view);
        // Pull-to-refresh is turned off here and again in setupWebView.
        webview_refresh.setEnabled( false );
        setupWebView();
        setupBridge();
        return view;
    }

    void setupWebView(){
        webview_refresh.setEnabled( false );
        // A null or empty preference keeps the current newsUrl.
        String  storedUrl = AppConstants.prefs.getString("spnews");
        if( storedUrl != null && !storedUrl.isEmpty() ) {
            newsUrl = storedUrl;
        }


        hybridHelper = new WebPageController(
                getActivity(),
                newsWebView,
                context,
                loadinggif,
                loader,
                null,
                null,
                newsUrl,
                ""
        );
        hybridHelper.initWebView();
    }

    /**
     * Needs hybridHelper from setupWebView; called before it, the presenter would receive null.
     */
    private void setupBridge() {
        bridgeHelper = new HybridPresenter(
                newsWebView,
                getActivity(),
                hybridHelper,
                newsUrl,
                null,
                null,
                null,
                "",
                context
        );
        // init runs before initWebView on the presenter.
        bridgeHelper.init();
        bridgeHelper.initWebView();
    }

    /**
     * The results of what the page started on the activity (MainActivity hands them on), as
     * WebActivity takes them: authorization, login, the file chooser, then a scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (requestCode == 0) {
                bridgeHelper.handleIntent(intent);
            } else if (requestCode == 101 && "2".equals(intent.getStringExtra("type"))) {
                bridgeHelper.reloadPage();
            }
        }
        // Runs for every result, whatever its request or result code.
        hybridHelper.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null unless the request code is the scan integrator's own,
        // so handleScanResult runs only for scan results, cancelled ones included.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            bridgeHelper.handleScanResult(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the controller's pending timeout once the view is gone.
        if( hybridHelper != null ) {
            hybridHelper.cancelTimeout();
        }
    }

    /**
     * Returns true only for the back key when the web view actually moved back; false leaves the
     * key to the caller.
     */
    public boolean onBackKeyPressed( int keyCode, KeyEvent event ) {
        if (keyCode == KeyEvent.KEYCODE_BACK && newsWebView.canGoBack()) {
            return goBackInHistory();
        }
        else {
            return false;
        }
    }

    // the tab start pages are not left through the web history
    boolean goBackInHistory(){
        // Stays false when there is no history or the current page is a start page.
        boolean  isAbleBack = false;
        if( newsWebView.canGoBack() ){
            WebBackForwardList webBackForwardList = newsWebView.copyBackForwardList();
            String url = webBackForwardList.getItemAtIndex( webBackForwardList.getCurrentIndex() ).getUrl();

            // Compared as exact strings against fixed addresses, not newsUrl: on the audio tab
            // start page with history behind it, nothing happens and false is returned, while a
            // page loaded from a replaced "spnews" address never matches.
            if (url.equals("https://api.portal.example/news/#/") ||
                    url.equals("https://api.portal.example/news/#/audio-tab") ||
                    url.equals("https://api.portal.example/news/#/video-tab"))
            {

            }else{
                newsWebView.goBack();
                isAbleBack = true;
            }
        }
        return isAbleBack;
    }

}
