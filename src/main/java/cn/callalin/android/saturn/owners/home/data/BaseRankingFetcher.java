package cn.callalin.android.saturn.owners.home.data;

import cn.callalin.android.saturn.owners.model.JXTopicListData;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * A ranking's pages: each loaded page hands its next cursor to the page model it was asked with.
 */
public class BaseRankingFetcher extends BaseJXDataService {
    private PageModel pageModel;

    public void applyPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    protected void updateData(JXTopicListData data) {
        onDataLoaded(data);
        if (pageModel != null) {
            pageModel.setNextPageCursor(nextCursor);
        }
    }

    @Override
    public void reset() {
        super.reset();
        pageModel = null;
    }
}
