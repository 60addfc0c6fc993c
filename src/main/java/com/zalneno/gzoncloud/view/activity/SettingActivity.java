/*
 * Settings screen that only inflates activity_setting, on top of whatever BaseActivity does in
 * onCreate.
 */
package com.zalneno.gzoncloud.view.activity;

import android.os.Bundle;

import com.zalneno.gzoncloud.R;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
