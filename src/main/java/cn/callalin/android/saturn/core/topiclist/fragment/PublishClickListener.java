/*
 * Opens the topic editor from the Q&A recommendation page after a login check.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.view.View;

import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

class PublishClickListener implements View.OnClickListener {
    final AskRecommendFragment fragment;

    PublishClickListener(AskRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean isToLogin;
        // requireLogin returns true when the user must log in first. In that case the click stops
        // here and nothing is published.
        isToLogin = ActivityHelper.requireLogin("发帖问答帖");
        // 登录跳转
        if (isToLogin) return;
        // 发帖跳转
        NewTopicParams.Builder builder = new NewTopicParams.Builder(
                105,
                fragment.tagId);
        // Takes the tag detail that TagDetailCallback stored. The editor is opened with the fixed
        // value 105 and the fragment's tagId.
        builder.addTag(fragment.tagDetail);
        TagDetailNavigator.openPublish(builder.build());
    }
}
