/*
 * Subscribe result listener for the tag detail activity. A failure only shows the subscribe-failed
 * toast, while success shows the success toast and then refreshes the activity's subscribe view.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeListener;
import cn.callalin.android.saturn.core.utils.SaturnToastUtils;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

import java.util.List;

class TagSubscribeCallback implements SubscribeListener {
    final TagDetailActivity activity;

    TagSubscribeCallback(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onException(Exception e) {
        SaturnToastUtils.showToast(R.string.saturn__toast_subscribe_failed);
    }

    @Override
    public void onSuccess(List<SubscribeModel> models) {
        // The models list passed in is not read here.
        SaturnToastUtils.showToast(R.string.saturn__toast_subscribe_success);
        this.activity.updateSubscribeView();
    }
}
