/*
 * Makes each subclass's root view its own touch listener and returns true, so the root consumes
 * every touch that reaches it.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }


}
