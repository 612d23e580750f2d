/*
 * Runnable built by WebAttentionClickListener that switches the follow button on the presenter's
 * web misc view to its followed text, colour and background and clears its icons. It then asks
 * FollowingManager to record a follow for the misc model's user. It reaches the presenter and the
 * model only through the listener's fields.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.graphics.Color;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.manager.FollowingManager;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailWebMiscView;

class AttentionStateUpdater implements Runnable {
    final WebAttentionClickListener clickListener;

    AttentionStateUpdater(WebAttentionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        ((TopicDetailWebMiscView) clickListener.presenter.view).tvAttention.setText("已关注");
        ((TopicDetailWebMiscView) clickListener.presenter.view).tvAttention.setTextColor(Color.parseColor("#bababa"));
        ((TopicDetailWebMiscView) clickListener.presenter.view).tvAttention.setBackgroundResource(R.drawable.saturn__common_btn_bg_gray);
        ((TopicDetailWebMiscView) clickListener.presenter.view).tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // 关注状态变化
        String userId = clickListener.miscModel.userNameModel.getUser().getUserId();
        // The button has already changed look before this call, whatever it returns.
        FollowingManager.ActionInfo actionInfo = FollowingManager.getInstance().attention(userId);
        // The presenter is updated only when an ActionInfo comes back and the view's
        // attentionEnabled flag is set; otherwise only the button's look changes.
        if (actionInfo != null && ((TopicDetailWebMiscView) clickListener.presenter.view).attentionEnabled) {
            clickListener.presenter.updateByActionInfo(actionInfo);
        }
    }
}
