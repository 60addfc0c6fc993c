/*
 * Supplies the first intro slide by inflating its layout; attachToRoot is false because the
 * fragment manager adds the returned view itself.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalneno.gzoncloud.R;

public class Intro1Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro1, container, false);
    }

}
