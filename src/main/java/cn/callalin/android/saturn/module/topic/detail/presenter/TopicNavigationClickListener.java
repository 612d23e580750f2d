/*
 * On click, shows the comment dialog on the current activity for the presenter's common view
 * model, with the presenter's comment params and a long zero as the last argument.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.app.Activity;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.module.manage.helper.CommentDialogHelper;

class TopicNavigationClickListener implements View.OnClickListener {
    final TopicDetailBasePresenter presenter;

    TopicNavigationClickListener(TopicDetailBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        Activity activity = CallalinConfig.getCurrentActivity();
        // CallalinConfig may report no current activity; the click then does nothing.
        if (activity != null) {
            CommentDialogHelper.show(activity, new CommentDialogHelper.TopicHolder(presenter.commonViewModel), presenter.commentParams, 0l);
        }
    }
}
