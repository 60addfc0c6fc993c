/*
 * Shows the signed-in user's current mobile number under a custom toolbar and opens
 * ChageMobileActivity when the enter button is tapped. onCreate sets the layout, binds the views
 * with ButterKnife, and only then fills the toolbar and the number, because both steps write to
 * bound fields that are still null before binding.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.view.activity.BaseActivity;

/**
 * @method：更换绑定手机号码
 */
public class ChageMobileShowActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chagemobile_phonenumber)
    TextView chagemobilePhonenumber;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chagemobileshow);
        context = this;
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        showMobile();
    }


    //初始化显示当前手机号码
    private void showMobile() {
        // UserSession.mobile is read only here, from onCreate, so a number changed on a later
        // screen does not appear until this activity is created again.
        chagemobilePhonenumber.setText(UserSession.mobile);
    }

    /**
     * Puts the title into the custom TextView and turns off the action bar's own title so it is
     * not drawn twice; home-as-up adds the back arrow, and the toolbar is returned to the caller.
     */
    public Toolbar setupToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @OnClick(R.id.authorize_chagemobile_enter)
    public void onClick() {
        // This screen is not finished, so it stays on the back stack below ChageMobileActivity.
        Intent intent=new Intent();
        intent.setClass(ChageMobileShowActivity.this,ChageMobileActivity.class);
        startActivity(intent);
    }
}
