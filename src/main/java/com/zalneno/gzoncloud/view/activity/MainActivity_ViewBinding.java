/*
 * Copies each required view from the source view into MainActivity's fields, and keeps the speech
 * view so its click listener can be removed later. The one-argument constructor uses the
 * activity's window decor view as the source. unbind clears the fields, detaches the listener and
 * can run only once.
 */
package com.zalneno.gzoncloud.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.component.RadioBadgeView;

/**
 * ButterKnife binding for MainActivity. It finds the tab views and wires the speech button to
 * startSpeechInput.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View speechView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing or the view has another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.nav_main, "field 'radioGroup'", RadioGroup.class);
    target.navigationHome = Utils.findRequiredViewAsType(source, R.id.navigation_home, "field 'navigationHome'", RadioBadgeView.class);
    target.navigationOffice = Utils.findRequiredViewAsType(source, R.id.navigation_office, "field 'navigationOffice'", RadioBadgeView.class);
    // The message names both the field and the method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.navigation_speech, "field 'navigationSpeech' and method 'startSpeechInput'");
    target.navigationSpeech = Utils.castView(view, R.id.navigation_speech, "field 'navigationSpeech'", ImageView.class);
    speechView = view;
    // Debounced, so rapid repeat taps do not call startSpeechInput twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSpeechInput();
      }
    });
    target.navigationCity = Utils.findRequiredViewAsType(source, R.id.navigation_city, "field 'navigationCity'", RadioBadgeView.class);
    target.navigationMy = Utils.findRequiredViewAsType(source, R.id.navigation_my, "field 'navigationMy'", RadioBadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.navigationHome = null;
    target.navigationOffice = null;
    target.navigationSpeech = null;
    target.navigationCity = null;
    target.navigationMy = null;

    // Removing the listener drops the anonymous class's reference to target.
    speechView.setOnClickListener(null);
    speechView = null;
  }
}
