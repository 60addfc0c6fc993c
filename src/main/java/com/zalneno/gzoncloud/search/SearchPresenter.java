/*
 * Loads paged search results for a keyword and the list of hot search words through the API from
 * CommonUtils, and sends both to a SearchResultView. The results callback treats requested page 1
 * as a refresh. On error or completion it resets the load state and hides loading for page 1, or
 * shows the empty view for later pages. The response handler replaces or appends results based on
 * the page in the response. setView must run before any load, because every callback that does
 * work calls the view.
 */
package com.zalneno.gzoncloud.search;

import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.search.SearchElementModel;
import com.zalneno.gzoncloud.data.model.search.SearchHotModel;
import com.zalneno.gzoncloud.data.model.search.SearchPageElement;
import com.zalneno.gzoncloud.view.activity.search.SearchResultView;
import com.zalneno.gzoncloud.view.common.CommonUtils;

public class SearchPresenter {

    /**
     * Package-private and set through setView. Null here makes the callbacks throw
     * NullPointerException.
     */
    SearchResultView view;

    public void setView(SearchResultView view) {
        this.view = view;
    }



    /**
     * keyword, page and pageSize are sent as given. page is final so the callback can compare it
     * with 1.
     */
    public void loadSearchResults(String keyword, final int page, int pageSize) {

        // Each call builds a new callback that holds this page, so overlapping requests each close
        // their own state.
        CommonUtils.getApi().search(keyword, page, pageSize, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleSearch((SearchElementModel)t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Page 1 resets the load state and hides the loading indicator. Any later page
                // shows the empty view instead.
                if (page == 1){
                    view.resetLoadState();
                    view.hideLoading();
                }else {
                    view.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (page == 1){
                    view.resetLoadState();
                    view.hideLoading();
                }else {
                    view.showEmpty();
                }
            }

            public void handleSearch(SearchElementModel t) {
                super.onNext(t);
                // Only an exact "yes" counts as success. Other values send the server's message to
                // showWarning.
                if (t.getStatus().equals("yes")) {
                    SearchPageElement searchPageElement = t.getSearchPageElement();
                    // The end flag from the response goes to setNoMoreData before the list is
                    // checked, so an empty last page still stops further loading.
                    view.setNoMoreData(searchPageElement.isEnd());
                    // An empty list shows the empty state only for requested page 1. Empty later
                    // pages change nothing else.
                    if (searchPageElement.getSearchElements().size()==0){
                        if (page == 1){
                            view.showEmptyState();
                        }
                    }else {
                        // The response's page, not the requested one, decides between replacing
                        // and appending. For example, a response page of 3 appends. The warning
                        // branch runs only for a page of 0 or less that is also the end.
                        if (searchPageElement.getPage()==1){
                            view.resetLoadState();
                            view.showResults(searchPageElement.getSearchElements());
                        }else if (searchPageElement.getPage()>1){
                            view.appendResults(searchPageElement.getSearchElements());
                        }else if (searchPageElement.isEnd()){
                            view.showWarning("已是最后一页");
                        }
                    }
                }else {
                    view.showWarning(t.getMessage());
                }
            }
        });


    }

    public void loadHotSearches(){
        CommonUtils.getApi().hotSearches(new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleHotSearches((SearchHotModel)t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleHotSearches(SearchHotModel t) {
                super.onNext(t);
                // The hot word list goes to the view without a status or null check, so a null
                // model throws here.
                view.showHotWords(t.getSearhHots());
            }
        });

    }
}
