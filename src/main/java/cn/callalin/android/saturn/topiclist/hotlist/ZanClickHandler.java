/*
 * Extends BaseZanHandler for topic list items. After the base class handles a successful like on
 * the given ZanView, it logs a like event with the presenter's tag id, topic type and topic id.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import cn.callalin.android.saturn.core.model.ZanModel;
import cn.callalin.android.saturn.core.view.ZanView;
import cn.callalin.android.saturn.module.zan.BaseZanHandler;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class ZanClickHandler extends BaseZanHandler {
    final TopicListCommonPresenter presenter;

    ZanClickHandler(TopicListCommonPresenter presenter, ZanView zanView) {
        super(zanView);
        this.presenter = presenter;
    }

    @Override
    protected void onZanSuccess(ZanModel model) {
        // Base handling runs first; the null check and the catch keep a missing view model or
        // missing topic data from affecting it.
        super.onZanSuccess(model);
        try {
            if (this.presenter.viewModel != null) {
                EventStatistics.onEvent("话题列表-点赞", String.valueOf(this.presenter.viewModel.tagId), null, String.valueOf(this.presenter.viewModel.topicData.getTopicType()), String.valueOf(this.presenter.viewModel.topicData.getTopicId()));
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
