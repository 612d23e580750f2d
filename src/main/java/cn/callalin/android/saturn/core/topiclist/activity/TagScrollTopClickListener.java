/*
 * Click handler that scrolls the owning activity's topic list back to the top through the
 * activity's controller.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.view.View;

class TagScrollTopClickListener implements View.OnClickListener {
    final TagDetailActivity activity;

    TagScrollTopClickListener(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // When the controller is null, the click does nothing.
        if (this.activity.controller != null) {
            this.activity.controller.scrollToTop();
        }
    }
}
