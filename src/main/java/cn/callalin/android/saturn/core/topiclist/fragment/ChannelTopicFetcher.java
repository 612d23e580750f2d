/*
 * Pages topics by fetching the whole channel list through TagApiClient and converting it with
 * ChannelDataConverter. The page argument is not used, so every page request makes the same call.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.shared.tag.data.ChannelDataConverter;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

class ChannelTopicFetcher extends PageFetcher<TopicItemViewModel> {

    final ChannelFragment owner;

    ChannelTopicFetcher(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    protected List<TopicItemViewModel> fetchData(PageModel page) {
        // Stays null if the call or the conversion throws. The caller then receives null instead
        // of an exception.
        List<TopicItemViewModel> data = null;

        try {
            data = ChannelDataConverter.toViewModels(new TagApiClient().getChannelList());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
