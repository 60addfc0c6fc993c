/*
 * Static "about us" screen: after the layout is bound, the toolbar takes the activity title with
 * an up arrow and the action bar's own title hidden, and a TextView shows the version.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

/**
 * "About us" screen: shows the app's version name.
 */
public class AboutOurActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_version)
    TextView appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        // bind must follow setContentView or the fields are still null.
        ButterKnife.bind(this);
        toolbarTitle.setText(getTitle());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The version gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        appVersion.setText("V" + AppConstants.APP_VERSION_NAME);
    }
}
