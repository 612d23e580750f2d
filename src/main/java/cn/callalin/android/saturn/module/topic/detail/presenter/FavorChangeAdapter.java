/*
 * Turns favor add and remove notifications into presenter updates. Each callback does nothing
 * before the presenter has a common view model, or when the event is for another topic. Otherwise
 * it writes the topic data's favorable flag and asks the presenter to redraw the favor view.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import cn.callalin.android.saturn.module.topic.event.FavorChangeNotifier;

class FavorChangeAdapter implements FavorChangeNotifier.FavorChangeListener {
    final TopicDetailBasePresenter presenter;

    FavorChangeAdapter(TopicDetailBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddFavor(long topicId) {
        // Guards callbacks that arrive before the presenter has been given a common view model.
        if (presenter.commonViewModel == null) {
            return;
        }
        // Topic ids are compared as longs, so only an exact match changes state.
        if (presenter.commonViewModel.topicData.getTopicId() == topicId) {
            presenter.commonViewModel.topicData.setFavorable(false);
            presenter.updateFavorView();
        }
    }

    @Override
    public void onRemoveFavor(long topicId) {
        if (presenter.commonViewModel == null) {
            return;
        }
        if (presenter.commonViewModel.topicData.getTopicId() == topicId) {
            presenter.commonViewModel.topicData.setFavorable(true);
            presenter.updateFavorView();
        }
    }
}
