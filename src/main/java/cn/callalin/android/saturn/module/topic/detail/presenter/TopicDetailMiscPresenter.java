/*
 * Adds to the base topic row a follow button for the writer and links to the topic's tag and
 * subject. bind runs the base bind first, which stores the model that updateByActionInfo later
 * casts back to TopicDetailMiscViewModel to rebuild the follow listener. showAttention keeps the
 * button's text, its colours and the view's attentionEnabled flag in step.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.graphics.Color;
import android.view.View;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.manager.FollowingManager;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailMiscViewModel;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailWebMiscView;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.module.topic.detail.item.TopicDetailCommonView;

/**
 * A topic with its writer's follow button (not on the reader's own topics) and the links to its
 * tag and subject, each shown when the topic has one.
 */
public class TopicDetailMiscPresenter extends TopicDetailBasePresenter<TopicDetailCommonView, TopicDetailMiscViewModel> {
    public TopicDetailMiscPresenter(TopicDetailWebMiscView view) {
        super(view);
    }

    @Override
    public void bind(TopicDetailMiscViewModel model) {
        super.bind(model);
        TopicDetailWebMiscView misc = (TopicDetailWebMiscView) view;
        String userId = model.userNameModel.getUserId();
        // The follow button is hidden when the writer's id is unknown or is the current user's
        // own.
        misc.tvAttention.setVisibility(userId == null || userId.equals(ActivityHelper.getUserId()) ? View.GONE : View.VISIBLE);
        showAttention(model.userNameModel.getUser() == null || model.userNameModel.getUser().getFollowStatus() == 0);
        // This reads the flag that showAttention just set, so the order matters. A null listener
        // stops a writer who is already followed from being followed again.
        misc.tvAttention.setOnClickListener(misc.attentionEnabled ? new WebAttentionClickListener(this, model) : null);
        misc.tvTag.setVisibility(model.topicData.getTagId() > 0 ? View.VISIBLE : View.GONE);
        misc.tvTag.setOnClickListener(new TagDetailClickListener(this, model));
        misc.tvSubject.setVisibility(model.topicData.getSubjectId() > 0 ? View.VISIBLE : View.GONE);
        misc.tvSubject.setOnClickListener(new SubjectHomeClickListener(this));
    }

    /** The follow came back: done, the writer is followed; failed, the button may be tapped again. */
    void updateByActionInfo(FollowingManager.ActionInfo actionInfo) {
        // Example: status 1 marks the writer followed and greys the button with no listener; any
        // other status shows "+ 关注" again with a new listener.
        boolean followed = actionInfo.getOperationStatus() == 1;
        if (followed && commonViewModel.userNameModel.getUser() != null) {
            commonViewModel.userNameModel.getUser().setFollowStatus(1);
        }
        showAttention(!followed);
        ((TopicDetailWebMiscView) view).tvAttention.setOnClickListener(followed ? null : new WebAttentionClickListener(this, (TopicDetailMiscViewModel) commonViewModel));
    }

    private void showAttention(boolean enabled) {
        TopicDetailWebMiscView misc = (TopicDetailWebMiscView) view;
        misc.attentionEnabled = enabled;
        misc.tvAttention.setText(enabled ? "+ 关注" : "已关注");
        misc.tvAttention.setTextColor(enabled ? Color.WHITE : Color.parseColor("#bababa"));
        // Enabled shows white text on blue; disabled shows grey text on the grey button drawable.
        if (enabled) {
            misc.tvAttention.setBackgroundColor(Color.parseColor("#3B82F6"));
        } else {
            misc.tvAttention.setBackgroundResource(R.drawable.saturn__common_btn_bg_gray);
        }
    }
}
