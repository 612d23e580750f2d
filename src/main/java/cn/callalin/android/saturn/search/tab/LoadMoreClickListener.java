/*
 * Click handler for the search results footer. It switches the footer to the loading state, then
 * asks the fragment to load the next page.
 */
package cn.callalin.android.saturn.search.tab;

import android.view.View;

import cn.callalin.android.saturn.core.topiclist.widget.TopicListBottomView;

class LoadMoreClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    LoadMoreClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadMoreView.setState(TopicListBottomView.State.LOADING_MORE);
        fragment.onLoadingMore();
    }
}
