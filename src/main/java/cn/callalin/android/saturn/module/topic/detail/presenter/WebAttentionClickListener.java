/*
 * Click handler for the web detail follow button. It hands an AttentionStateUpdater, which reads
 * this listener's presenter and miscModel fields, to BackgroundTaskRunner.execute under a task
 * label, and does no other work itself.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.view.View;

import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailMiscViewModel;
import cn.callalin.android.saturn.core.utils.BackgroundTaskRunner;

class WebAttentionClickListener implements View.OnClickListener {
    final TopicDetailMiscViewModel miscModel;
    final TopicDetailMiscPresenter presenter;

    WebAttentionClickListener(TopicDetailMiscPresenter presenter, TopicDetailMiscViewModel miscModel) {
        this.presenter = presenter;
        this.miscModel = miscModel;
    }

    @Override
    public void onClick(View view) {
        BackgroundTaskRunner.execute("web帖详情", new AttentionStateUpdater(this));
    }
}
