/*
 * Wires AccountInfoActivity's annotated fields and row click handlers to the views of the inflated
 * layout, and later clears them. The constructor looks up each required id under a source view and
 * assigns the typed view to the activity field. For the three clickable rows it also stores the
 * view and installs a debouncing listener that calls the matching activity method. unbind reverses
 * this exactly once: it nulls every field, removes the three listeners and drops the target.
 */
package com.zalneno.gzoncloud.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; it becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private AccountInfoActivity target;

  /**
   * The row views are kept only so that unbind can remove their click listeners.
   */
  private View viewPersonInfo;

  private View viewSecurity;

  private View viewRealname;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This row needs both a field and a click method, so it is found once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.linear_account_personinfo, "field 'linearAccountPersoninfo' and method 'enterPersonInfo'");
    target.linearAccountPersoninfo = Utils.castView(view, R.id.linear_account_personinfo, "field 'linearAccountPersoninfo'", LinearLayout.class);
    viewPersonInfo = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterPersonInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_account_security, "field 'linearAccountSecurity' and method 'enterAccountSecurity'");
    target.linearAccountSecurity = Utils.castView(view, R.id.linear_account_security, "field 'linearAccountSecurity'", LinearLayout.class);
    viewSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterAccountSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_account_realname, "field 'linearAccountRealname' and method 'enterAccountRealname'");
    target.linearAccountRealname = Utils.castView(view, R.id.linear_account_realname, "field 'linearAccountRealname'", LinearLayout.class);
    viewRealname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterAccountRealname();
      }
    });
    // The remaining views are fields only, with no click handler, so no View reference is kept for
    // them.
    target.passwdReset = Utils.findRequiredViewAsType(source, R.id.passwd_reset, "field 'passwdReset'", ImageView.class);
    target.renameStatus = Utils.findRequiredViewAsType(source, R.id.rename_status, "field 'renameStatus'", TextView.class);
    target.renameStatusIcon = Utils.findRequiredViewAsType(source, R.id.rename_status_icon, "field 'renameStatusIcon'", ImageView.class);
    target.imgPersonInfo = Utils.findRequiredViewAsType(source, R.id.img_person_info, "field 'imgPersonInfo'", ImageView.class);
    target.imgSecurity = Utils.findRequiredViewAsType(source, R.id.img_security, "field 'imgSecurity'", ImageView.class);
    target.imgRename = Utils.findRequiredViewAsType(source, R.id.img_rename, "field 'imgRename'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.linearAccountPersoninfo = null;
    target.linearAccountSecurity = null;
    target.linearAccountRealname = null;
    target.passwdReset = null;
    target.renameStatus = null;
    target.renameStatusIcon = null;
    target.imgPersonInfo = null;
    target.imgSecurity = null;
    target.imgRename = null;

    // Removing the listeners releases the anonymous classes, which hold the activity through the
    // final target parameter.
    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;
    viewSecurity.setOnClickListener(null);
    viewSecurity = null;
    viewRealname.setOnClickListener(null);
    viewRealname = null;
  }
}
