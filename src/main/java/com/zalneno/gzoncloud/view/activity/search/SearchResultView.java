/*
 * Defines the callbacks SearchActivity receives with search results, hot words and the empty
 * state, on top of those inherited from PageStateView, three of which it redeclares.
 */
package com.zalneno.gzoncloud.view.activity.search;

import com.zalneno.gzoncloud.data.model.search.SearchElement;
import com.zalneno.gzoncloud.view.activity.callback.PageStateView;

import java.util.List;

public interface SearchResultView extends PageStateView {
    @Override
    void showPageError(String message);

    void showResults(List<SearchElement> result);

    void showHotWords(String[] words);

    @Override
    void showWarning(String message);

    void appendResults(List<SearchElement> result);

    @Override
    void showEmptyMessage(String message);

    void showEmptyState();
}
