/*
 * Turns the channel list into topic-list rows by filling a fresh TopicListJsonData per channel,
 * with the channel's topic count in the comment-count field. Each row is built through
 * TagTopicLoader.toViewModel, so it gets the same kind of view model as a tag's topics. A null
 * list gives an empty one.
 */
package cn.callalin.android.saturn.shared.tag.data;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.sdk.model.ClubJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * The channels as rows of a topic list: each its name and description, leading to its tag.
 */
public class ChannelDataConverter {
    public static List<TopicItemViewModel> toViewModels(List<ClubJsonData> channels) {
        List<TopicItemViewModel> list = new ArrayList<>();
        if (channels != null) {
            for (ClubJsonData channel : channels) {
                TopicListJsonData row = new TopicListJsonData();
                row.setTitle(channel.getName());
                row.setContent(channel.getDescription());
                row.setTagId(channel.getClubId());
                row.setCommentCount(channel.getTopicCount());
                list.add(TagTopicLoader.toViewModel(row, channel.getClubId(), PageLocation.tagTopicList));
            }
        }
        return list;
    }
}
