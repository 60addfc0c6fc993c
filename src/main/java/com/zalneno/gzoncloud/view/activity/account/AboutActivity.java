/*
 * Static settings screen: after the layout is bound, the toolbar shows the activity title in its
 * own TextView with an up arrow, and each of the two rows starts another screen.
 */
package com.zalneno.gzoncloud.view.activity.account;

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
import com.zalneno.gzoncloud.view.activity.BaseActivity;

/**
 * "About" screen opened from MyFragment: one row opens the feedback screen, the other the
 * "about us" screen.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_about_suggest)
    LinearLayout linearAboutSuggest;
    @BindView(R.id.linear_about_our)
    LinearLayout linearAboutOur;
    @BindView(R.id.img_sugest)
    ImageView imgSugest;
    @BindView(R.id.img_our)
    ImageView imgOur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // ButterKnife.bind must follow setContentView; before it the bound fields are null and
        // setupToolbar would throw.
        ButterKnife.bind(this);
        setupToolbar(getTitle());
    }

    /**
     * Puts the title in the custom TextView and turns off the action bar's own title so it is not
     * shown twice; the toolbar is returned for callers that need it.
     */
    public Toolbar setupToolbar(CharSequence charSequence) {
        title.setText(charSequence);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @OnClick({R.id.linear_about_suggest, R.id.linear_about_our})
    public void onClick(View v) {
        // A new Intent per click; a view id not matched below starts nothing.
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.linear_about_suggest:
                i.setClass(this, AboutSuggestActivity.class);
                startActivity(i);
                break;
            case R.id.linear_about_our:
                i.setClass(this, AboutOurActivity.class);
                startActivity(i);
                break;
        }
    }
}
