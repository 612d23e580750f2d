/*
 * Click handler that opens the search screen from the owning tag detail activity and passes null
 * for both remaining launch arguments.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.view.View;

import cn.callalin.android.saturn.core.newly.search.activity.SearchActivity;

class TagSearchClickListener implements View.OnClickListener {
    final TagDetailActivity activity;

    TagSearchClickListener(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.launch(this.activity, null, null);
    }
}
