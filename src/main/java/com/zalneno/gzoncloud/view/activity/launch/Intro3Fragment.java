/*
 * Final intro slide, whose start button is bound through ButterKnife to mark the intro as read in
 * prefs and open MainActivity. The binding made in onCreateView is released in onDestroyView,
 * because the fragment can outlive its view.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

public class Intro3Fragment extends Fragment {
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_intro3, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick(R.id.startBtn)
  public void goToMain() {
    AppConstants.prefs.put("hasReadIntro", true);
    Intent intent = new Intent(getActivity(), MainActivity.class);
    startActivity(intent);
    // Finishing the host activity keeps Back from returning to the intro.
    getActivity().finish();
  }
}
