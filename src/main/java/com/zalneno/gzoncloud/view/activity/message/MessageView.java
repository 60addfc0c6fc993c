/*
 * Declares the callbacks a message screen implements so a presenter can deliver first and further
 * pages of messages, end the refresh and load-more indicators, report whether more remain, and
 * show a text notice or an app.
 */
package com.zalneno.gzoncloud.view.activity.message;

import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.data.model.message.Message;

import java.util.List;

/**
 * Callbacks MessagePresenter uses to deliver pages of messages to the message screen.
 */
public interface MessageView {

    /**
     * Called around every first-page load: the next load-more asks for page 2 again.
     */
    void resetPageIndex();

    void finishRefresh();

    void finishLoadMore();

    void setHasMore(boolean isEnd);

    void showEmpty();

    void showMessages(List<Message> messages);

    void appendMessages(List<Message> messages);

    void showMessage(String message);

    void showApp(App app);
}
