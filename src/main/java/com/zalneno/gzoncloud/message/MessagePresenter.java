/*
 * Fetches pages of messages and a single app record through the API from CommonUtils and passes
 * the results to a MessageView. Each request builds its own ApiCallback. Its onNext casts the
 * untyped result to the expected model and hands it to a handler method, and for the message list
 * its onError and onComplete close the refresh or load-more state. setView has to be called before
 * either load method, because the message callbacks and the app handler call the view.
 */
package com.zalneno.gzoncloud.message;

import com.selratra.pagelement.model.page.SureAppModel;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.message.Messages;
import com.zalneno.gzoncloud.data.model.message.MessagesModel;
import com.zalneno.gzoncloud.view.activity.message.MessageView;
import com.zalneno.gzoncloud.view.common.CommonUtils;

public class MessagePresenter {

    /**
     * Set only through setView. If it is still null when a callback calls it, that call throws
     * NullPointerException.
     */
    private MessageView view;

    public void setView(MessageView view) {
        this.view = view;
    }

    /**
     * page is final so the anonymous callback can read it. Requested page 1 counts as a refresh
     * and any other value as load-more, both when ending the spinner and when deciding whether an
     * empty list shows the empty state.
     */
    public void loadMessages(String token ,final int page, int count) {

        CommonUtils.getApi().getMessages(token,page, count, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                // The cast expects a MessagesModel; any other result type throws
                // ClassCastException here.
                handleMessages((MessagesModel)t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page == 1){
                    view.resetPageIndex();
                    view.finishRefresh();
                }else {
                    view.finishLoadMore();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (page == 1){
                    view.resetPageIndex();
                    view.finishRefresh();
                }else {
                    view.finishLoadMore();
                }
            }

            public void handleMessages(MessagesModel t) {
                super.onNext(t);
                // Case-sensitive check: only exactly "yes" is success. Any other status, such as
                // "YES", shows the server's message instead.
                if (t.getStatus().equals("yes")) {
                    Messages messages = t.getMessages();
                    view.setHasMore(messages.isEnd());
                    // An empty list on page 1 shows the empty state. An empty later page changes
                    // nothing beyond the flag set above.
                    if (messages.getMessages().size()==0){
                        if (page == 1){
                            view.showEmpty();
                        }
                    }else {
                        // The branch follows the page number in the response, not the requested
                        // one. The last-page warning is reached only when that page is 0 or
                        // negative and isEnd is true.
                        if (messages.getPage()==1){
                            view.resetPageIndex();
                            view.showMessages(messages.getMessages());
                        }else if (messages.getPage()>1){
                            view.appendMessages(messages.getMessages());
                        }else if (messages.isEnd()){
                            view.showMessage("已是最后一页");
                        }
                    }
                }else {
                    view.showMessage(t.getMessage());
                }
            }
        });


    }

    public void loadApp(int appId){
        CommonUtils.getApi().getApp(appId, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleApp((SureAppModel)t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleApp(SureAppModel t) {
                super.onNext(t);
                // Both the model and its app must be non-null before the view is called; otherwise
                // nothing is shown.
                if(t != null && t.getApp() != null){
                    view.showApp(t.getApp());
                }
            }
        });

    }

}
