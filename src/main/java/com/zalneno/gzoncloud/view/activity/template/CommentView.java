/*
 * Callbacks for a comment screen: show a loaded Comment, react to a successful submit, and finish
 * with a result.
 */
package com.zalneno.gzoncloud.view.activity.template;

import com.zalneno.gzoncloud.data.model.comment.Comment;
import com.zalneno.gzoncloud.view.activity.callback.MessageView;

public interface CommentView extends MessageView {
  void showComment(Comment comment);
  void onSubmitSuccess();

  void finishWithResult();
}
