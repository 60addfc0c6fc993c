/*
 * Binds the system version, creation time and app version TextViews of a
 * LoginLogRecyclerAdapter.ViewHolder row to its fields, looking each up by id under the row view.
 * unbind drops the target and nulls the three fields; calling it twice throws
 * IllegalStateException.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class LoginLogRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginLogRecyclerAdapter.ViewHolder target;

  @UiThread
  public LoginLogRecyclerAdapter$ViewHolder_ViewBinding(LoginLogRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.systemversion = Utils.findRequiredViewAsType(source, R.id.systemversion, "field 'systemversion'", TextView.class);
    target.createtime = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'createtime'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginLogRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind call throw.
    this.target = null;

    target.systemversion = null;
    target.createtime = null;
    target.appVersion = null;
  }
}
