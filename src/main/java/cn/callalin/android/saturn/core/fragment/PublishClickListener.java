/*
 * Click handler that opens the new-topic page from the stored params builder, then finishes the
 * entry fragment's activity.
 */
package cn.callalin.android.saturn.core.fragment;

import android.view.View;

import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

/**
 * Opens the new-topic page built from the given params and finishes the host activity.
 */
class PublishClickListener implements View.OnClickListener {

    final NewTopicEntryFragment host;
    final NewTopicParams.Builder paramsBuilder;

    PublishClickListener(NewTopicEntryFragment navigationObject,
                         NewTopicParams.Builder paramsBuilder) {
        this.host = navigationObject;
        this.paramsBuilder = paramsBuilder;
    }

    @Override
    public void onClick(View v) {
        // The params are built at click time, so any changes to the builder made before the click
        // are included.
        TagDetailNavigator.launchNewTopic(paramsBuilder.build());
        host.getActivity().finish();
    }
}
