/*
 * Shows the CommentDialogHelper dialog for a topic list item. It passes the presenter's view model
 * wrapped in a TopicHolder, the presenter's tag-change callback and the view model's zone id.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.app.Activity;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.module.manage.helper.CommentDialogHelper;

class SharePanelClickListener implements View.OnClickListener {
    final TopicListCommonPresenter presenter;

    SharePanelClickListener(TopicListCommonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        Activity currentActivity = CallalinConfig.getCurrentActivity();
        // Without a current activity the tap is ignored, since show needs an activity as its first
        // argument.
        if (currentActivity != null) {
            CommentDialogHelper.show(currentActivity, new CommentDialogHelper.TopicHolder(this.presenter.viewModel), this.presenter.tagChangeCallback, this.presenter.viewModel.zoneId);
        }
    }
}
