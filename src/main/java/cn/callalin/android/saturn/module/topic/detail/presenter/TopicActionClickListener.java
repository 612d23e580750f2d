/*
 * On click, asks TagDetailNavigator to show the actions for the presenter's current topic data,
 * read at click time, with an empty string as the first argument.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.view.View;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

class TopicActionClickListener implements View.OnClickListener {
    final TopicDetailBasePresenter presenter;

    TopicActionClickListener(TopicDetailBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        TagDetailNavigator.showTopicActions("", presenter.commonViewModel.topicData);
    }
}
