package com.zalneno.gzoncloud.view.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.blankj.utilcode.util.NetworkUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base for main screens. It uploads "user_base" statistics on create but records no page timing,
 * and it overrides back to require a double press before exiting.
 */
public class  BaseMainActivity extends AppCompatActivity {

    String tag = BaseMainActivity.class.getSimpleName();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        CommonUtils.uploadStatistics("user_base");
        startService(new android.content.Intent(this, com.zalneno.gzoncloud.view.service.CollectService.class));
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
     * Uses framework (android.app) fragments. commit is asynchronous, so the fragment is not
     * attached immediately after this returns.
     */
    public void addFragment(int container, Fragment fragment, String tag) {
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(container, fragment, tag);
        transaction.commit();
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


    //重写onBackPressed()方法
    private static Boolean exitArmed = false;

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * 处理返回键
     */
    private void handleBackPress() {
        // A new Timer is created on every press, but a task is scheduled only when arming. The
        // reset runs on the timer's own thread, and then ends it.
        final Timer exitTimer = new Timer();
        if(!exitArmed){
            exitArmed = true;
            StyleableToast.makeText(this, "再按一次退出应用", R.style.allStyles).show();
            exitTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitArmed = false;
                    exitTimer.cancel();
                }
            }, 2000);
        }
        else{
            this.finish();
            // Ends the whole process right after finishing, so other activities in the stack get
            // no normal teardown.
            System.exit(0);
        }
    }
}
