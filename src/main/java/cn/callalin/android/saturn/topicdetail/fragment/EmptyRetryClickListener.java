/*
 * Click handler on the empty-result view that asks the fragment to load again through retry().
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import android.view.View;

class EmptyRetryClickListener implements View.OnClickListener {
    final BaseRecyclerViewFragment fragment;

    EmptyRetryClickListener(BaseRecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retry();
    }
}
