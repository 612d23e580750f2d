/*
 * Shows a recommended Q&A topic list for one tag. It builds its arguments with newInstance, reads
 * them back in onInflated, and then requests the tag detail asynchronously. TagDetailCallback
 * stores that detail in tagDetail, where PublishClickListener reads it. The list is paged by
 * AskRecommendFetcher and shown through a TopicListAdapter. The fragment registers a
 * TopicListListener with TopicDataManager so that a newly added topic reloads it.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.common.adapter.TopicListAdapter;
import cn.callalin.android.saturn.core.newly.common.listener.TopicDataListener;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.shared.tag.data.request.TagApiRequest;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * 问答推荐列表
 */
public class AskRecommendFragment extends BaseListFragment {

    /**
     * Stays null until TagDetailCallback.onSuccess sets it. A failed request leaves it as it was.
     */
    TagDetailJsonData tagDetail;
    String name;
    int count;
    /**
     * Created with the fragment and added to TopicDataManager in onInflated.
     */
    private TopicDataListener topicListListener = new TopicListListener(this);

    public static AskRecommendFragment newInstance(
            Context context,
            long channelId,
            String name,
            int count) {
        // These keys must match the ones read back in onInflated. A mismatch would silently
        // produce the defaults, 0 or null.
        Bundle bundle = new Bundle();
        bundle.putLong("extra.channel.id", channelId);
        bundle.putString("extra.tag.name", name);
        bundle.putInt("extra.result.count", count);
        return (AskRecommendFragment) AskRecommendFragment.instantiate(
                context, AskRecommendFragment.class.getName(), bundle);
    }

    @Override
    protected void onInflated(View rootView, Bundle savedInstanceState) {
        super.onInflated(rootView, savedInstanceState);
        rootView.findViewById(R.id.publish).setOnClickListener(new PublishClickListener(this));
        // With no arguments, tagId, name and count keep their current values.
        if (getArguments() != null) {
            tagId = getArguments().getLong("extra.channel.id", 0L);
            name = getArguments().getString("extra.tag.name");
            count = getArguments().getInt("extra.result.count", 0);
        }
        // Must come after the arguments are read, because the request is built from tagId.
        requestTagDetail();
        //监听帖子数据
        TopicDataManager.getInstance().addListener(topicListListener);
    }

    private void requestTagDetail() {
        TagApiRequest request = new TagApiRequest();
        request.setTagId(tagId);
        TagDetailCallback tagDetailCallback = new TagDetailCallback(this);
        request.setDataCallback(tagDetailCallback);
        // Sends the request without waiting. The result arrives later through TagDetailCallback.
        request.build().send();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_list_ask_recommend;
    }

    @Override
    protected PageFetcher<TopicItemViewModel> createFetcher() {
        // The fetcher receives this fragment so it can read its fields while loading pages.
        return new AskRecommendFetcher(this);
    }

    @Override
    protected PagingListAdapter<TopicItemViewModel> createAdapter() {
        // Passes false and null to TopicListAdapter.
        return new TopicListAdapter(false, null);
    }
}
