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
import com.zalneno.gzoncloud.view.constant.TemplateExtras;
import com.zalneno.gzoncloud.view.activity.BaseActivity;

/**
 * Shows an intro screen that either closes or opens the current template item in WebActivity.
 */
public class DoingsActivity extends BaseActivity {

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
     * Reads the static TemplateExtras.currentItem, so it must be set before this screen is used.
     * If it is null, the first getter throws.
     */
    private void startWebActivity() {
        Intent data = new Intent();
        data.putExtra(TemplateExtras.EXTRA_URL, TemplateExtras.currentItem.getUrl());
        data.putExtra(TemplateExtras.EXTRA_NAME,TemplateExtras.currentItem.getName());
        data.putExtra(TemplateExtras.EXTRA_ACCOUNT_INTEGRATION, TemplateExtras.currentItem.getAccountIntergration());
        data.putExtra(TemplateExtras.EXTRA_APP_ID, TemplateExtras.currentItem.getAppId());
        data.setClass(context,WebActivity.class);
        startActivity(data);
    }

}
