/*
 * Binds PersonInfoActivity's toolbar, six tappable profile rows, the avatar image and five value
 * labels from a source view. Each row gets a debounced listener that passes the tapped row to the
 * activity's single onClick(View), so that method must tell the rows apart by the view or its id.
 * The row views are also held here, because unbind needs them to remove those listeners after the
 * activity's fields are cleared. Every lookup is required: a missing id or a view of the wrong
 * type throws during construction.
 */
package com.zalneno.gzoncloud.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the target only between construction and unbind; a null target means the bindings have
 * been cleared.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View avatarRow;
  private View nicknameRow;
  private View regionRow;
  private View genderRow;
  private View birthdayRow;
  private View marryRow;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Without an explicit source, the whole window decor view is searched, so setContentView must
    // have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string only feeds the exception message, naming the field and the method it
    // is bound for.
    view = Utils.findRequiredView(source, R.id.linear_account_ataver, "field 'linearAccountAtaver' and method 'onClick'");
    target.linearAccountAtaver = Utils.castView(view, R.id.linear_account_ataver, "field 'linearAccountAtaver'", RelativeLayout.class);
    avatarRow = view;
    // DebouncingOnClickListener ignores a repeated click that comes right after one it has
    // handled, so a quick double tap on a row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next five rows repeat the avatar row's steps: find, cast, remember, then attach the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.linear_account_niname, "field 'linearAccountNiname' and method 'onClick'");
    target.linearAccountNiname = Utils.castView(view, R.id.linear_account_niname, "field 'linearAccountNiname'", RelativeLayout.class);
    nicknameRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_account_region, "field 'linearAccountRegion' and method 'onClick'");
    target.linearAccountRegion = Utils.castView(view, R.id.linear_account_region, "field 'linearAccountRegion'", RelativeLayout.class);
    regionRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_account_gender, "field 'linearAccountGender' and method 'onClick'");
    target.linearAccountGender = Utils.castView(view, R.id.linear_account_gender, "field 'linearAccountGender'", RelativeLayout.class);
    genderRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_account_birthday, "field 'linearAccountBirthday' and method 'onClick'");
    target.linearAccountBirthday = Utils.castView(view, R.id.linear_account_birthday, "field 'linearAccountBirthday'", RelativeLayout.class);
    birthdayRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_account_marry, "field 'linearAccountMarry' and method 'onClick'");
    target.linearAccountMarry = Utils.castView(view, R.id.linear_account_marry, "field 'linearAccountMarry'", RelativeLayout.class);
    marryRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are display-only views with no listeners, so unbind only nulls them.
    target.accountImageAtaver = Utils.findRequiredViewAsType(source, R.id.account_image_ataver, "field 'accountImageAtaver'", CircleImageView.class);
    // nicknameTextView is bound as a plain TextView; a layout view of any TextView subclass
    // satisfies the type check.
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nimane_value, "field 'nicknameTextView'", TextView.class);
    target.regionTextView = Utils.findRequiredViewAsType(source, R.id.region_value, "field 'regionTextView'", TextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.gender_value, "field 'genderTextView'", TextView.class);
    target.birthdayTextView = Utils.findRequiredViewAsType(source, R.id.birthday_value, "field 'birthdayTextView'", TextView.class);
    target.marriageTextView = Utils.findRequiredViewAsType(source, R.id.marray_value, "field 'marriageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the rows stay reachable through this object's own
    // fields for the listener removal below.
    target.title = null;
    target.toolbar = null;
    target.linearAccountAtaver = null;
    target.linearAccountNiname = null;
    target.linearAccountRegion = null;
    target.linearAccountGender = null;
    target.linearAccountBirthday = null;
    target.linearAccountMarry = null;
    target.accountImageAtaver = null;
    target.nicknameTextView = null;
    target.regionTextView = null;
    target.genderTextView = null;
    target.birthdayTextView = null;
    target.marriageTextView = null;

    // Each listener removed here drops the anonymous class's hold on target, and the row field is
    // cleared afterwards.
    avatarRow.setOnClickListener(null);
    avatarRow = null;
    nicknameRow.setOnClickListener(null);
    nicknameRow = null;
    regionRow.setOnClickListener(null);
    regionRow = null;
    genderRow.setOnClickListener(null);
    genderRow = null;
    birthdayRow.setOnClickListener(null);
    birthdayRow = null;
    marryRow.setOnClickListener(null);
    marryRow = null;
  }
}
