/*
 * Handles clicks on the "all topics" filter of a SubTabPresenter. It clears both the serial and
 * tag filters by passing -1 for each id along with the all-topics label, then refreshes and logs a
 * filter event of type "1".
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.view.View;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class AllTopicClickListener implements View.OnClickListener {

    final SubTabPresenter presenter;

    AllTopicClickListener(SubTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Returns early when the current tab name already equals the all-topics label, so a repeat
        // click triggers no refresh and no event.
        if (ActivityHelper.getString(R.string.saturn__topic_all).equals(presenter.currentTabName)) {
            return;
        }
        presenter.applyFilter(ActivityHelper.getString(R.string.saturn__topic_all), -1, -1);
        presenter.refreshFilter();
        EventStatistics.onEvent("标签页-提车作业-筛选", "1",
                ActivityHelper.getString(R.string.saturn__topic_all));
    }
}
