/*
 * Click handler for the tag entrance on a topic detail page. It logs a statistics event with the
 * tag id and channel entrance name, then opens tag detail for the channel entrance id with back
 * redirect enabled. Afterwards it finishes the current activity if the fragment is still attached,
 * so the tag page takes the topic page's place.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import android.view.View;

import cn.callalin.android.saturn.core.topiclist.mvp.model.TagDetailParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class TagEntranceClickListener implements View.OnClickListener {
    final TopicDetailFragment fragment;

    TagEntranceClickListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Logging failures are only printed and do not stop the navigation below.
        try {
            EventStatistics.onEvent("点击典典", fragment.detailParams.getTagId(), fragment.detailParams.getChannelEntranceName());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        TagDetailParams params = new TagDetailParams(fragment.detailParams.getChannelEntranceId());
        params.setEnableBackRedirectProtocol(true);
        TagDetailNavigator.open(params);
        // Guarded because the fragment may already be detached from its activity when the click is
        // handled.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
