/*
 * Click handler that forwards every click, whatever view it came from, to the owning tag detail
 * activity's second-action method.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.view.View;

class TagSecondActionClickListener implements View.OnClickListener {
    final TagDetailActivity activity;

    TagSecondActionClickListener(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onSecondActionClick();
    }
}
