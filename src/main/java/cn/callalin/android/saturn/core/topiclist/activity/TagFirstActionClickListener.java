/*
 * Click handler that ignores which view was clicked and forwards every click to the owning tag
 * detail activity's first-action method.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.view.View;

class TagFirstActionClickListener implements View.OnClickListener {
    final TagDetailActivity activity;

    TagFirstActionClickListener(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onFirstActionClick();
    }
}
