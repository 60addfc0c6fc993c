/*
 * Connects a MessageRecyclerAdapter.ViewHolder to its row views: the title, content and time
 * TextViews plus the bg LinearLayout, each found by id under the row's root view. unbind releases
 * the holder and sets all four fields to null; it may run once, since a second call finds target
 * null and throws.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class MessageRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRecyclerAdapter.ViewHolder target;

  @UiThread
  public MessageRecyclerAdapter$ViewHolder_ViewBinding(MessageRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.msg_title = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msg_title'", TextView.class);
    target.msg_content = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msg_content'", TextView.class);
    target.createtime = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'createtime'", TextView.class);
    // bg must be a LinearLayout in the item layout, or this lookup throws.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind fail.
    this.target = null;

    target.msg_title = null;
    target.msg_content = null;
    target.createtime = null;
    target.bg = null;
  }
}
