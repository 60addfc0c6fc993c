/*
 * Runs a barcode scan screen with a back-arrow toolbar. onCreate binds the views, sets up the
 * toolbar, then creates a CaptureManager over the DecoratedBarcodeView and starts decoding. Each
 * lifecycle callback and saved-state call is forwarded to that manager. Because the manager is
 * created in onCreate, it already exists when onResume, onPause, onDestroy and onSaveInstanceState
 * use it. Key presses go to the scanner view first.
 */
package com.zalneno.gzoncloud.view.activity.scan;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView barcodeScannerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Created in startScanner during onCreate; the lifecycle methods below dereference it without
     * a null check, so it must be set before any of them runs.
     */
    private CaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        initToolbar();
        startScanner(savedInstanceState);
    }

    void initToolbar() {
        toolbarTitle.setText(getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    void startScanner(Bundle savedInstanceState) {
        captureManager = new CaptureManager(this, barcodeScannerView);
        // Scan options are read from the launching intent, and any saved instance state is passed
        // in so the manager can restore it; decode() then starts scanning.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts exactly like the back key, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the scanner view consumes the key, the activity's default key handling is skipped.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Only a denial gets feedback, a styled toast; a grant needs no action.
        rxPermissions.request("android.permission.CAMERA")
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        StyleableToast.makeText(ScanActivity.this, "请打开相机权限", R.style.allStyles).show();
                    }
                });
    }
}
