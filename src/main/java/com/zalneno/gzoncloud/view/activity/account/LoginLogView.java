/*
 * Page-state callbacks for a login-history list that replace the shown logs, append another batch,
 * or switch to the no-data state.
 */
package com.zalneno.gzoncloud.view.activity.account;

import com.zalneno.gzoncloud.data.model.authorize.LoginLog;
import com.zalneno.gzoncloud.view.activity.callback.PageStateView;

import java.util.List;

public interface LoginLogView extends PageStateView {

    void showLogs(List<LoginLog> logs);

    void appendLogs(List<LoginLog> logs);

    void showNoData();
}
