/*
 * Reads the comments for an app id and posts new comments and replies, then reports the outcome to
 * the CommentView set through setView. Each call builds an ApiCallback whose onNext forwards to a
 * local handleResult, and handleResult calls the base onNext first. submitComment and submitReply
 * judge a response by the same rule: a success is reported, and otherwise only a non-empty server
 * message is shown. Errors go only to the base onError, so the view hears nothing when a request
 * fails.
 */
package com.zalneno.gzoncloud.comment;

import com.selratra.pagelement.model.base.BaseModel;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.comment.CommentModel;
import com.zalneno.gzoncloud.view.activity.template.CommentView;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

public class CommentPresenter {

    CommentView view;

    public void setView(CommentView view) {
        this.view = view;
    }

    /**
     * 加载评论（ID,类型）
     * @param token 登录令牌
     * @param appId 应用ID
     */
    public void loadComment(String token, String appId) {
        CommonUtils.getApi().getComments(token, appId, new ApiCallback<CommentModel>() {
            @Override
            public void onNext(CommentModel commentModel) {
                handleResult(commentModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(CommentModel commentModel) {
                super.onNext(commentModel);
                // The comments are shown only for a non-null response; a null response or an error
                // leaves the view unchanged.
                if (commentModel != null) {
                    view.showComment(commentModel.getComment());
                }
            }
        });
    }

    /**
     * 提交评论（ID,类型，评论）
     * @param token 登录令牌
     * @param appId 应用ID
     * @param comment 评论内容
     */
    public void submitComment(String token, String appId, JsonObject comment) {
        // The comment body is sent as the JsonObject it was given, for the app identified by
        // appId.
        CommonUtils.getApi().postComment(token, appId, comment, new ApiCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {handleResult(baseModel);}

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            // This override only delegates to the base onSubscribe and adds no behaviour of its
            // own.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
            public void handleResult(BaseModel baseModel) {
                super.onNext(baseModel);
                // The status is compared to "yes" without regard to case, so "YES" also counts as
                // a success. A failure with a null or empty message reaches neither
                // onSubmitSuccess nor showInfo, so the user gets no feedback at all.
                if (baseModel.getStatus().equalsIgnoreCase("yes")) {
                    view.onSubmitSuccess();
                } else if (baseModel.getMessage() != null && !baseModel.getMessage().isEmpty()) {
                    view.showInfo(baseModel.getMessage());
                }
            }
        });
    }

    /**
     * 提交回复（ID,类型，回复）
     * @param token 登录令牌
     * @param appId 应用ID
     * @param parentId 父ID
     * @param reply 回复内容
     */
    public void submitReply(String token, String appId, String parentId, JsonObject reply) {
        // A reply is posted under parentId for the same app, with its body in the reply object.
        CommonUtils.getApi().postReply(token, appId,parentId,reply, new ApiCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                handleResult(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(BaseModel baseModel) {
                super.onNext(baseModel);
                // Same rule as submitComment, reporting onSubmitSuccess on success.
                if (baseModel.getStatus().equalsIgnoreCase("yes")) {
                    view.onSubmitSuccess();
                } else if (baseModel.getMessage() != null && !baseModel.getMessage().isEmpty()) {
                    view.showInfo(baseModel.getMessage());
                }
            }
        });
    }
}
