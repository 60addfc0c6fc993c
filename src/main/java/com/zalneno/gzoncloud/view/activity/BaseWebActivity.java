/*
 * Base screen that writes page-view data to static fields of AppConfig. onCreate registers the
 * activity in ActivityStack and stamps the start time and the type "webview"; onDestroy
 * unregisters it, stamps the end time and uploads the "user_behavior" statistics. Each resume
 * stamps AppConfig.appEndTime and shows a toast when there is no connection. The text scale is
 * held at the default, whatever the system font size.
 */
package com.zalneno.gzoncloud.view.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.common.AppConfig;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

public class BaseWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);

        //Pv上传 特色功能
        recordPageStart();
    }


    void recordPageStart() {
        AppConfig.pageStartTime = TimeUtils.getNowString();
        //Pv上传 特色功能 start
        AppConfig.featuresType = "webview";
    }

    void recordPageEnd() {
        AppConfig.pageEndTime = TimeUtils.getNowString();
        //Pv上传 特色功能 end
        CommonUtils.uploadStatistics("user_behavior");
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkNetwork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        //Pv上传 特色功能
        recordPageEnd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // After finishing, the item is still passed on to super, whose return value is used.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 检测网络
     */
    private void checkNetwork() {
        AppConfig.appEndTime = TimeUtils.getNowString();
        if (!NetworkUtils.isConnected()) {
            StyleableToast.makeText(getApplicationContext(), "没有网络，请检查网络设置", R.style.allStyles).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // The call itself resets the scale to the default, and this happens before super
            // handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For a scale of 1.3, a fresh default Configuration, whose fontScale is 1, is applied to
        // these resources, so text is drawn at 1.0. The check runs on every call, but
        // updateConfiguration runs only while the scale differs from 1.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
