/*
 * Screen that only shows the share layout; it extends AppCompatActivity directly, so it has none
 * of BaseActivity's behavior.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalneno.gzoncloud.R;

public class ShareActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
    }
}
