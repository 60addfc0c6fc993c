/*
 * Loads one page of the user's login history and drives a paging list view. The first page
 * replaces the list, later pages are appended, and an empty first page shows the no-data state.
 * The requested page number is captured by the callback and decides how errors and completion
 * update the view.
 */
package com.zalneno.gzoncloud.presenter;

import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.authorize.LoginLogModel;
import com.zalneno.gzoncloud.data.model.authorize.PageLimt;
import com.zalneno.gzoncloud.view.activity.account.LoginLogView;
import com.zalneno.gzoncloud.view.common.CommonUtils;

public class LoginLogPresenter {

    LoginLogView view;

    public void setView(LoginLogView view) {
        this.view = view;
    }

    public  void loadLoginLogs(String token, final int page, int size){
        CommonUtils.getApi().getLoginLogs(token, page, size, new ApiCallback(){

            @Override
            public void onNext(Object o) {
                handleResult((LoginLogModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first page ends the refresh and hides the loading indicator; a failed
                // later page calls showEmpty instead.
                if(page==1) {
                    view.resetLoadState();
                    view.hideLoading();
                }else {
                    view.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Completion branches the same way as errors, and it also runs after a reply has
                // been delivered.
                if(page==1){
                    view.resetLoadState();
                    view.hideLoading();
                }else {
                    view.showEmpty();
                }
            }

            public void handleResult(LoginLogModel loginLogModel){
                super.onNext(loginLogModel);
                if (loginLogModel.getStatus().equals("yes")) {
                    PageLimt pageLimt=loginLogModel.getPageLimt();
                    // The end flag is passed on before the list is inspected, so the view learns
                    // whether more pages exist even when this page is empty.
                    view.setNoMoreData(pageLimt.getEnd());
                    if(pageLimt.getLoginLog().size() == 0) {
                        if(page == 1){
                            view.showNoData();
                        }
                    } else{
                        // The page number in the reply, not the requested one, picks the action
                        // here. Page 1 resets and replaces the list and 2 or more appends. Only a
                        // value below 1 with the end flag set shows the last-page warning.
                        if(pageLimt.getPage()==1){
                            view.resetLoadState();
                            view.showLogs(pageLimt.getLoginLog());
                        }else if(pageLimt.getPage()>1){
                            view.appendLogs(pageLimt.getLoginLog());
                        }else if(pageLimt.getEnd()) {
                            view.showWarning("已是最后一页");
                        }
                    }

                } else {
                    view.showWarning(loginLogModel.getMessage());
                }

            }
        });
    }
}
