/*
 * Binds ChagePawdActivity's toolbar title, toolbar, three password EditTexts and save button to
 * views in its layout. Save clicks go through a debouncing listener to target.onClick. unbind
 * reverses all of this exactly once: it nulls every bound field and removes the listener, and a
 * second call throws.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class ChagePawdActivity_ViewBinding implements Unbinder {
  private ChagePawdActivity target;

  private View saveView;

  @UiThread
  public ChagePawdActivity_ViewBinding(ChagePawdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChagePawdActivity_ViewBinding(final ChagePawdActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.authorizeChagepwdOldPwd = Utils.findRequiredViewAsType(source, R.id.authorize_chagepwd_old_pwd, "field 'authorizeChagepwdOldPwd'", EditText.class);
    target.authorizeChagepwdNewPwd = Utils.findRequiredViewAsType(source, R.id.authorize_chagepwd_new_pwd, "field 'authorizeChagepwdNewPwd'", EditText.class);
    target.authorizeChagepwdSurePwd = Utils.findRequiredViewAsType(source, R.id.authorize_chagepwd_sure_pwd, "field 'authorizeChagepwdSurePwd'", EditText.class);
    // One lookup serves two uses: the view becomes the authorizeChagepwdSave field after castView
    // checks that it is a Button, and it is also the click source. The label names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.authorize_chagepwd_save, "field 'authorizeChagepwdSave' and method 'onClick'");
    target.authorizeChagepwdSave = Utils.castView(view, R.id.authorize_chagepwd_save, "field 'authorizeChagepwdSave'", Button.class);
    // Held only so that unbind can remove the click listener.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChagePawdActivity target = this.target;
    // this.target is cleared right after, so calling unbind twice fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.authorizeChagepwdOldPwd = null;
    target.authorizeChagepwdNewPwd = null;
    target.authorizeChagepwdSurePwd = null;
    // After this point onClick would throw NullPointerException, because it reads the now-null
    // EditText fields.
    target.authorizeChagepwdSave = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
