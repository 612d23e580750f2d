/*
 * Passes zan notifications on to the presenter. onZan and onZanCancel act only when the event's
 * topic id matches the ask model's topic and its comment id is 0. They then call updateZanState
 * with true or false.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import cn.callalin.android.saturn.module.topic.event.ZanChangeNotifier;
import cn.callalin.android.saturn.core.event.ZanDetailUpdateModel;
import cn.callalin.android.saturn.core.refactor.detail.model.OwnerTopicDetailAskViewModel;

class ZanEventListener implements ZanChangeNotifier.ZanEventCallback {
    final OwnerTopicDetailAskViewModel askModel;
    final TopicDetailBasePresenter presenter;

    ZanEventListener(TopicDetailBasePresenter presenter, OwnerTopicDetailAskViewModel askModel) {
        this.presenter = presenter;
        this.askModel = askModel;
    }

    @Override
    public void onZan(ZanDetailUpdateModel zanDetailUpdateModel) {
        // The ask model was captured at construction; events with a nonzero comment id, even on
        // the same topic, are ignored.
        if (zanDetailUpdateModel.getTopicId() == askModel.topicData.getTopicId()
                && zanDetailUpdateModel.getCommentId() == 0) {
            presenter.updateZanState(true);
        }
    }

    @Override
    public void onZanCancel(ZanDetailUpdateModel zanDetailUpdateModel) {
        // Same filter as onZan, so a cancel for another topic or for a comment leaves the state
        // unchanged.
        if (zanDetailUpdateModel.getTopicId() == askModel.topicData.getTopicId()
                && zanDetailUpdateModel.getCommentId() == 0) {
            presenter.updateZanState(false);
        }
    }
}
