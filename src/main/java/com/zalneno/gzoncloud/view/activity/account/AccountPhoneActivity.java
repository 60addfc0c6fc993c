/*
 * Activity that shows the account phone layout on top of BaseActivity's setup and adds no logic of
 * its own.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.os.Bundle;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.BaseActivity;

public class AccountPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_phone);
    }
}
