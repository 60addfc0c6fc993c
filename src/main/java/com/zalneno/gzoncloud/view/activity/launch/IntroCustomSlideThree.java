/*
 * Last intro slide: it inflates its own layout with the third intro image and wires the start
 * button to goToMain, which records that the intro was read, opens MainActivity and closes the
 * intro activity. b() and c() both return the primary color resource.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import agency.tango.materialintroscreen.SlideFragment;
import agency.tango.materialintroscreen.parallax.ParallaxFrameLayout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.common.AppGlobals;

/**
 * 引导页第三页
 */

public class IntroCustomSlideThree extends SlideFragment {

    @Override
    public int b() {
        return R.color.colorPrimary;
    }

    @Override
    public int c() {
        return R.color.colorPrimary;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_last_slide, container, false);
        ((ParallaxFrameLayout) view.findViewById(R.id.custom_last_slide)).setBackground(getResources().getDrawable(R.mipmap.image_intro_3));
        Button button = (Button) view.findViewById(R.id.startBtn);
        button.setOnClickListener(v -> goToMain());
        return view;
    }

    public void goToMain(){
        // The "hasReadIntro" flag goes into AppGlobals.preferences before navigating, so it is
        // already stored when this screen is left.
        AppGlobals.preferences.put("hasReadIntro",true);
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host activity removes the intro from the back stack, so Back from
        // MainActivity does not return to these slides.
        getActivity().finish();
    }
}
