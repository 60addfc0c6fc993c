/*
 * Shows the registration agreement page in a WebView under a toolbar with an up arrow; the WebView
 * is released when the screen is destroyed.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

/**
 * 注册协议
 */
public class ReginAgreeActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aggrement_web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regin_agree);
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        // With a WebViewClient set, links on the page load inside this WebView instead of being
        // handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConstants.REGIST_AGREEMENT_URL);
    }

    public Toolbar setupToolbar(CharSequence title) {
        // The parameter shadows the field, so this. is needed to reach the TextView.
        this.title.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super so its resources are released while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
