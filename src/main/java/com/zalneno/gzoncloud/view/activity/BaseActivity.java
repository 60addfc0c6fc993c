package com.zalneno.gzoncloud.view.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.common.AppConfig;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

/**
 * Base for ordinary screens. It registers each activity in ActivityStack and records page
 * statistics from creation to destruction.
 */
public class BaseActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        recordPageStart();
    }

    /**
     * 页面开始时，记录参数。
     */
    void recordPageStart() {
        // These are global fields, so each newly created page overwrites them. If the title is
        // null, featuresName keeps the previous page's value.
        AppConfig.pageStartTime=TimeUtils.getNowString();
        if (this.getTitle()!=null){
            AppConfig.featuresName=this.getTitle().toString();
        }
        AppConfig.featuresType="native";
    }

    /**
     * 页面退出时，上传统计数据
     */
    void reportPageExit() {
        // Runs from onDestroy: the page leaves the stack, the end time is stamped, and then the
        // statistics are uploaded.
        ActivityStack.remove(this);
        AppConfig.pageEndTime=TimeUtils.getNowString();
        CommonUtils.uploadStatistics("user_behavior");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume and only shows a toast; it does not block the screen.
        checkNetwork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportPageExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * 检查网络连接情况，并提示
     */
    private void checkNetwork() {

        boolean isConnected = NetworkUtils.isConnected();
        if (!isConnected) {
            StyleableToast.makeText(getApplicationContext(), "没有网络，请检查网络设置", R.style.allStyles).show();
        }
    }

    /**
     * 适应部分手机的字体大小调整
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default system font scale is undone here. Note that setToDefaults resets every
        // configuration field, not only fontScale.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 适应部分手机的字体大小调整
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1){
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
