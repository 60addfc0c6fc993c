/*
 * Screen that only shows the rename-result layout and relies on BaseActivity for everything else.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.os.Bundle;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.BaseActivity;

public class RenameResultActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rename_result);
    }
}
