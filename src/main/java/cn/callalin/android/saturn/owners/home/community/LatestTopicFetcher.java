/*
 * Loads one page of the newest topics with a NewestTopicRequest, starting at the page model's
 * cursor. A failed request is reported and the page comes back as null. On success, the next
 * cursor is stored only while the server says there is more, and each topic is turned into a view
 * model for the newest-list location.
 */
package cn.callalin.android.saturn.owners.home.community;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListData;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.shared.tag.data.TagTopicLoader;
import cn.callalin.android.saturn.topiclist.request.NewestTopicRequest;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * The newest topics of the tags the user follows (of every tag while they follow none).
 */
class LatestTopicFetcher extends PageFetcher<TopicItemViewModel> {
    @Override
    protected List<TopicItemViewModel> loadPage(PageModel pageModel) {
        NewestTopicRequest request = new NewestTopicRequest();
        request.setCursor(pageModel.getCursor());
        TopicListData data;
        try {
            // On a RequestException the page model's next cursor is left untouched, and null is
            // returned instead of a list.
            data = request.build().execute().getData();
        } catch (RequestException e) {
            ErrorReporter.e(e);
            return null;
        }
        // A null next cursor is stored when hasMore is false, so paging ends after this page.
        pageModel.setNextPageCursor(data.isHasMore() ? data.getCursor() : null);
        List<TopicItemViewModel> list = new ArrayList<>();
        // A missing item list counts as empty, so such a page returns an empty list, not null.
        for (TopicListJsonData topic : data.getItemList() == null ? new ArrayList<TopicListJsonData>() : data.getItemList()) {
            list.add(TagTopicLoader.toViewModel(topic, 0, PageLocation.newestList));
        }
        return list;
    }
}
