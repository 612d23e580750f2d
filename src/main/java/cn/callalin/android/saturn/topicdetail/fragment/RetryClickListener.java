/*
 * Snackbar retry handler that asks the fragment's existing fetcher for the next page again,
 * without passing through the fragment's load-more guard.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseRecyclerViewFragment fragment;

    RetryClickListener(BaseRecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetcher.loadMore();
    }
}
