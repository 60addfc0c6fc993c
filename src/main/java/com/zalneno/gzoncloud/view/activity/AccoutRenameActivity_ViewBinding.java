package com.zalneno.gzoncloud.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

/**
 * Binds the layout views to the activity's fields and wires the four click handlers; unbind
 * reverses both.
 */
public class AccoutRenameActivity_ViewBinding implements Unbinder {
  private AccoutRenameActivity target;

  private View btnRenameView;

  private View selectTypeView;

  private View selectPhotoTypeView;

  private View realRealnameView;

  @UiThread
  public AccoutRenameActivity_ViewBinding(AccoutRenameActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccoutRenameActivity_ViewBinding(final AccoutRenameActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing from the layout or has a
    // different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userRename = Utils.findRequiredViewAsType(source, R.id.user_rename, "field 'userRename'", EditText.class);
    target.userIdcard = Utils.findRequiredViewAsType(source, R.id.user_idcard, "field 'userIdcard'", EditText.class);
    // The view is kept so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'onClick'");
    target.btnRename = Utils.castView(view, R.id.btn_rename, "field 'btnRename'", Button.class);
    btnRenameView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_type, "field 'selectType' and method 'onCheckClick'");
    target.selectType = Utils.castView(view, R.id.select_type, "field 'selectType'", CheckBox.class);
    selectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckClick();
      }
    });
    target.linearcheck = Utils.findRequiredViewAsType(source, R.id.check_zfb, "field 'linearcheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_photo_type, "field 'selectPhotoType' and method 'onCheckPhotoClick'");
    target.selectPhotoType = Utils.castView(view, R.id.select_photo_type, "field 'selectPhotoType'", CheckBox.class);
    selectPhotoTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckPhotoClick();
      }
    });
    target.linearcheckPhoto = Utils.findRequiredViewAsType(source, R.id.check_photo, "field 'linearcheckPhoto'", LinearLayout.class);
    target.layoutRenameUnsubmit = Utils.findRequiredViewAsType(source, R.id.layout_rename_unsubmit, "field 'layoutRenameUnsubmit'", LinearLayout.class);
    target.orderNameValue = Utils.findRequiredViewAsType(source, R.id.order_name_value, "field 'orderNameValue'", TextView.class);
    target.realnameCardidValue = Utils.findRequiredViewAsType(source, R.id.realname_cardid_value, "field 'realnameCardidValue'", TextView.class);
    target.layoutRenamePass = Utils.findRequiredViewAsType(source, R.id.layout_rename_pass, "field 'layoutRenamePass'", LinearLayout.class);
    target.layoutRenameWait = Utils.findRequiredViewAsType(source, R.id.layout_rename_wait, "field 'layoutRenameWait'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.real_realname, "field 'realRealname' and method 'startResubmit'");
    target.realRealname = Utils.castView(view, R.id.real_realname, "field 'realRealname'", Button.class);
    realRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startResubmit();
      }
    });
    target.layoutRenameUnpass = Utils.findRequiredViewAsType(source, R.id.layout_rename_unpass, "field 'layoutRenameUnpass'", LinearLayout.class);
    target.realnameFail = Utils.findRequiredViewAsType(source, R.id.realname_fail, "field 'realnameFail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccoutRenameActivity target = this.target;
    // Calling unbind a second time is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.userRename = null;
    target.userIdcard = null;
    target.btnRename = null;
    target.selectType = null;
    target.linearcheck = null;
    target.selectPhotoType = null;
    target.linearcheckPhoto = null;
    target.layoutRenameUnsubmit = null;
    target.orderNameValue = null;
    target.realnameCardidValue = null;
    target.layoutRenamePass = null;
    target.layoutRenameWait = null;
    target.realRealname = null;
    target.layoutRenameUnpass = null;
    target.realnameFail = null;

    // Listeners are cleared so the views no longer hold references to the activity.
    btnRenameView.setOnClickListener(null);
    btnRenameView = null;
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    selectPhotoTypeView.setOnClickListener(null);
    selectPhotoTypeView = null;
    realRealnameView.setOnClickListener(null);
    realRealnameView = null;
  }
}
