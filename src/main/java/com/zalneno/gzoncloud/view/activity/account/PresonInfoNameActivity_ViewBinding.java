/*
 * Looks up PresonInfoNameActivity's name input, toolbar title and toolbar in the activity's view
 * tree when constructed, and nulls them on unbind. The activity must have set its layout first,
 * since each required lookup fails on a missing id.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class PresonInfoNameActivity_ViewBinding implements Unbinder {
  private PresonInfoNameActivity target;

  @UiThread
  public PresonInfoNameActivity_ViewBinding(PresonInfoNameActivity target) {
    // Defaults the search root to the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresonInfoNameActivity_ViewBinding(PresonInfoNameActivity target, View source) {
    this.target = target;

    target.person_info_name = Utils.findRequiredViewAsType(source, R.id.person_info_name, "field 'person_info_name'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresonInfoNameActivity target = this.target;
    // Clearing twice is an error; the target reference is dropped before the fields, so the
    // binding holds no activity afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person_info_name = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
