/*
 * First intro slide: a SlideFragment that inflates the shared custom slide layout, sets the first
 * intro image as its parallax background and overrides b() and c() to return color resource ids.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import agency.tango.materialintroscreen.SlideFragment;
import agency.tango.materialintroscreen.parallax.ParallaxFrameLayout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalneno.gzoncloud.R;

/**
 * 引导页第一页
 */

public class IntroCustomSlideOne extends SlideFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_custom_slide, container, false);

        ((ParallaxFrameLayout) view.findViewById(R.id.custom_slide)).setBackground(getResources().getDrawable(R.mipmap.image_intro_1));
        return view;
    }

    /**
     * Returns the primary color resource; the second slide returns the same pair of values.
     */
    @Override
    public int b() {
        return R.color.colorPrimary;
    }

    @Override
    public int c() {
        return R.color.colorTransparency20;
    }
}
