/*
 * Connects MyFragment to its inflated layout: the constructor finds each view by id, checks its
 * class, stores it in the fragment's field and sends clicks on eight rows to the fragment's single
 * onClick. unbind undoes all of it once, clearing the fragment's fields and removing every
 * listener the constructor set, and a second call throws. The constructor is marked to run on the
 * UI thread, where the views live.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private MyFragment target;

  /**
   * Each clickable row is held in one of these eight fields so unbind can remove its listener,
   * including linear_office_progress and linear_invite, which have no field in the fragment.
   */
  private View viewLinearOffice;

  private View viewLinearSurvey;

  private View viewLinearAccountinfo;

  private View viewLinearFrendshare;

  private View viewLinearAbout;

  private View viewLinearSignLogin;

  private View viewLinearOfficeProgress;

  private View viewLinearInvite;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the found view until it is cast, stored and given
    // its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another class; the quoted text names the field in that error.
    target.accountImageAtaver = Utils.findRequiredViewAsType(source, R.id.account_my_image_ataver, "field 'accountImageAtaver'", CircleImageView.class);
    target.accountTextViewUser = Utils.findRequiredViewAsType(source, R.id.account_text_view_user, "field 'accountTextViewUser'", TextView.class);
    target.accountLogin = Utils.findRequiredViewAsType(source, R.id.account_login, "field 'accountLogin'", LinearLayout.class);
    // The row is found once as a plain View, then cast for the fragment's field, and the same
    // instance gets the click listener.
    view = Utils.findRequiredView(source, R.id.linear_office, "field 'linearOffice' and method 'onClick'");
    target.linearOffice = Utils.castView(view, R.id.linear_office, "field 'linearOffice'", LinearLayout.class);
    viewLinearOffice = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread has
    // moved on from the first, so a quick double tap runs onClick once; the tapped view is passed
    // on, and its id picks the branch in MyFragment.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_survey, "field 'linearSurvey' and method 'onClick'");
    target.linearSurvey = Utils.castView(view, R.id.linear_survey, "field 'linearSurvey'", LinearLayout.class);
    viewLinearSurvey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_accountinfo, "field 'linearAccountinfo' and method 'onClick'");
    target.linearAccountinfo = Utils.castView(view, R.id.linear_accountinfo, "field 'linearAccountinfo'", LinearLayout.class);
    viewLinearAccountinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_frendshare, "field 'linearFrendshare' and method 'onClick'");
    target.linearFrendshare = Utils.castView(view, R.id.linear_frendshare, "field 'linearFrendshare'", LinearLayout.class);
    viewLinearFrendshare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about, "field 'linearAbout' and method 'onClick'");
    target.linearAbout = Utils.castView(view, R.id.linear_about, "field 'linearAbout'", LinearLayout.class);
    viewLinearAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sign_login, "field 'linearSignLogin' and method 'onClick'");
    target.linearSignLogin = Utils.castView(view, R.id.linear_sign_login, "field 'linearSignLogin'", LinearLayout.class);
    viewLinearSignLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are looked up for the fragment's fields but get no listener.
    target.passwdReset = Utils.findRequiredViewAsType(source, R.id.passwd_reset, "field 'passwdReset'", ImageView.class);
    target.renameStatus = Utils.findRequiredViewAsType(source, R.id.rename_status, "field 'renameStatus'", TextView.class);
    target.renameStatusIcon = Utils.findRequiredViewAsType(source, R.id.rename_status_icon, "field 'renameStatusIcon'", ImageView.class);
    target.imgAccount = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'imgAccount'", ImageView.class);
    target.imgOffice = Utils.findRequiredViewAsType(source, R.id.img_office, "field 'imgOffice'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgAbout = Utils.findRequiredViewAsType(source, R.id.img_about, "field 'imgAbout'", ImageView.class);
    target.imgInvite = Utils.findRequiredViewAsType(source, R.id.img_invite, "field 'imgInvite'", ImageView.class);
    // Bound only for clicks: the fragment has no field for this row, so the description string
    // names the method alone.
    view = Utils.findRequiredView(source, R.id.linear_office_progress, "method 'onClick'");
    viewLinearOfficeProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_invite, "method 'onClick'");
    viewLinearInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing, so any further unbind throws at the check above.
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected while the fragment lives on;
    // code that touches them after unbind gets a NullPointerException.
    target.accountImageAtaver = null;
    target.accountTextViewUser = null;
    target.accountLogin = null;
    target.linearOffice = null;
    target.linearSurvey = null;
    target.linearAccountinfo = null;
    target.linearFrendshare = null;
    target.linearAbout = null;
    target.linearSignLogin = null;
    target.passwdReset = null;
    target.renameStatus = null;
    target.renameStatusIcon = null;
    target.imgAccount = null;
    target.imgOffice = null;
    target.imgShare = null;
    target.imgAbout = null;
    target.imgInvite = null;

    // Each listener holds the fragment through the captured target, so it is removed before its
    // holder field is nulled.
    viewLinearOffice.setOnClickListener(null);
    viewLinearOffice = null;
    viewLinearSurvey.setOnClickListener(null);
    viewLinearSurvey = null;
    viewLinearAccountinfo.setOnClickListener(null);
    viewLinearAccountinfo = null;
    viewLinearFrendshare.setOnClickListener(null);
    viewLinearFrendshare = null;
    viewLinearAbout.setOnClickListener(null);
    viewLinearAbout = null;
    viewLinearSignLogin.setOnClickListener(null);
    viewLinearSignLogin = null;
    viewLinearOfficeProgress.setOnClickListener(null);
    viewLinearOfficeProgress = null;
    viewLinearInvite.setOnClickListener(null);
    viewLinearInvite = null;
  }
}
