/*
 * Receives a tag picked for filtering. If the presenter's view is still attached and the tag id
 * differs from the current one, it filters by the tag's name and id with -1 for the serial,
 * refreshes, and logs event type "3". The fromMine flag is not used.
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import cn.callalin.android.saturn.core.newly.common.listener.TagDataCallback;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import android.view.View;

import androidx.core.view.ViewCompat;

class TagSelectedListener extends TagDataCallback {

    final SubTabPresenter presenter;

    TagSelectedListener(SubTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTagSelected(TagDetailJsonData tagDetailJsonData, boolean fromMine) {
        // A result that arrives after the view has left the window is dropped without any change.
        if (!ViewCompat.isAttachedToWindow((View) presenter.view)) {
            return;
        }
        if (tagDetailJsonData != null && presenter.currentTagId != tagDetailJsonData.getTagId()) {
            presenter.applyFilter(tagDetailJsonData.getTagName(), -1, tagDetailJsonData.getTagId());
            presenter.refreshFilter();
            EventStatistics.onEvent("标签页-提车作业-筛选", "3", tagDetailJsonData.getTagName());
        }
    }
}
