package com.zalneno.gzoncloud.view.activity.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalneno.gzoncloud.R;
import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

/**
 * Shows an intro screen that either closes or opens the current template item in WebActivity.
 */
public class DoingsActivity extends BaseActivity {

    /**
     * The item this intro leads to, set from the intent that starts the screen.
     */
    public static App currentItem;

    Context context;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doings);
        // Must come after setContentView, because binding looks up icClose and tvEnter in the
        // inflated layout.
        ButterKnife.bind(this);
        context = this;
        // the item is what the route that started this screen hands on: the link (its value), name and app id
        currentItem = new App();
        currentItem.setUrl(getIntent().getStringExtra("value"));
        currentItem.setName(getIntent().getStringExtra(AppConstants.KEY_NAME));
        currentItem.setAppId(getIntent().getStringExtra(AppConstants.KEY_APP_ID));
    }


    @OnClick({R.id.ic_close, R.id.tv_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.tv_enter:
                startWebActivity();
                break;
        }
    }

    /**
     * Reads the static currentItem, which onCreate sets.
     */
    private void startWebActivity() {
        Intent data = new Intent();
        data.putExtra(AppConstants.KEY_URL, currentItem.getUrl());
        data.putExtra(AppConstants.KEY_NAME, currentItem.getName());
        data.putExtra(AppConstants.KEY_IS_AUTHOR, currentItem.getAccountIntergration());
        data.putExtra(AppConstants.KEY_APP_ID, currentItem.getAppId());
        data.setClass(context,WebActivity.class);
        startActivity(data);
    }

}
