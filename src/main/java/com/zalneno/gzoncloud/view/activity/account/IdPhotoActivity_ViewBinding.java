/*
 * Connects IdPhotoActivity's bound fields to views found under a root view, and attaches debounced
 * click listeners. The three photo layouts go to onClick and the rename button goes to
 * submitPhotos. unbind undoes both: it clears every field and removes each listener. It may run
 * once per binding.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class IdPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the binding as released.
   */
  private IdPhotoActivity target;

  /**
   * Kept so unbind can remove the listeners it attached.
   */
  private View viewPostgraph;
  private View viewReversegraph;
  private View viewHandgraph;
  private View viewRename;

  @UiThread
  public IdPhotoActivity_ViewBinding(IdPhotoActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdPhotoActivity_ViewBinding(final IdPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when its id is absent from the layout. The description string names the
    // field or method in that failure.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgPostgraph = Utils.findRequiredViewAsType(source, R.id.img_postgraph, "field 'imgPostgraph'", ImageView.class);
    target.imgReversegraph = Utils.findRequiredViewAsType(source, R.id.img_reversegraph, "field 'imgReversegraph'", ImageView.class);
    target.imgHandegraph = Utils.findRequiredViewAsType(source, R.id.img_handegraph, "field 'imgHandegraph'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_realname_postgraph, "field 'linearRealnamePostgraph' and method 'onClick'");
    target.linearRealnamePostgraph = Utils.castView(view, R.id.linear_realname_postgraph, "field 'linearRealnamePostgraph'", RelativeLayout.class);
    viewPostgraph = view;
    // The debounced listener forwards a layout tap to onClick with the tapped view, which onClick
    // switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_realname_reversegraph, "field 'linearRealnameReversegraph' and method 'onClick'");
    target.linearRealnameReversegraph = Utils.castView(view, R.id.linear_realname_reversegraph, "field 'linearRealnameReversegraph'", RelativeLayout.class);
    viewReversegraph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_realname_handgraph, "field 'linearRealnameHandgraph' and method 'onClick'");
    target.linearRealnameHandgraph = Utils.castView(view, R.id.linear_realname_handgraph, "field 'linearRealnameHandgraph'", RelativeLayout.class);
    viewHandgraph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'submitPhotos'");
    target.btnRename = Utils.castView(view, R.id.btn_rename, "field 'btnRename'", Button.class);
    viewRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The rename button calls submitPhotos without passing the view.
        target.submitPhotos();
      }
    });
    target.progressPost = Utils.findRequiredViewAsType(source, R.id.progress_post, "field 'progressPost'", ProgressBar.class);
    target.statusPost = Utils.findRequiredViewAsType(source, R.id.status_post, "field 'statusPost'", ImageView.class);
    target.progressNev = Utils.findRequiredViewAsType(source, R.id.progress_nev, "field 'progressNev'", ProgressBar.class);
    target.statusNev = Utils.findRequiredViewAsType(source, R.id.status_nev, "field 'statusNev'", ImageView.class);
    target.progressHand = Utils.findRequiredViewAsType(source, R.id.progress_hand, "field 'progressHand'", ProgressBar.class);
    target.statusHand = Utils.findRequiredViewAsType(source, R.id.status_hand, "field 'statusHand'", ImageView.class);
    target.txtPostgraph = Utils.findRequiredViewAsType(source, R.id.txt_postgraph, "field 'txtPostgraph'", TextView.class);
    target.txtReversegraph = Utils.findRequiredViewAsType(source, R.id.txt_reversegraph, "field 'txtReversegraph'", TextView.class);
    target.txtHandegraph = Utils.findRequiredViewAsType(source, R.id.txt_handegraph, "field 'txtHandegraph'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdPhotoActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.imgPostgraph = null;
    target.imgReversegraph = null;
    target.imgHandegraph = null;
    target.linearRealnamePostgraph = null;
    target.linearRealnameReversegraph = null;
    target.linearRealnameHandgraph = null;
    target.btnRename = null;
    target.progressPost = null;
    target.statusPost = null;
    target.progressNev = null;
    target.statusNev = null;
    target.progressHand = null;
    target.statusHand = null;
    target.txtPostgraph = null;
    target.txtReversegraph = null;
    target.txtHandegraph = null;

    // Removing the listeners stops these views from calling back into the released activity.
    viewPostgraph.setOnClickListener(null);
    viewPostgraph = null;
    viewReversegraph.setOnClickListener(null);
    viewReversegraph = null;
    viewHandgraph.setOnClickListener(null);
    viewHandgraph = null;
    viewRename.setOnClickListener(null);
    viewRename = null;
  }
}
