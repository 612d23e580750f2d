/*
 * Click handler that records a close click on the owning tag detail activity and then finishes
 * that activity.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.view.View;

class TagCloseClickListener implements View.OnClickListener {
    final TagDetailActivity activity;

    TagCloseClickListener(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.recordCloseClick();
        this.activity.finish();
    }
}
