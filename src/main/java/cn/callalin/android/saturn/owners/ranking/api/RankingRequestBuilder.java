package cn.callalin.android.saturn.owners.ranking.api;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.shared.api.BaseApi;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * A page of a user ranking of one type for a week (1: this week, 2: the week before), with the
 * ranking's tip and the signed-in user's own place.
 */
public class RankingRequestBuilder extends BaseApi {
    public ApiResponse requestRanking(PageModel pageModel, int type, int week) throws ApiException, HttpException, InternalException {
        return httpGet(withQuery("/api/open/ranking/user-list.htm", params("type", type, "week", week, "cursor", pageModel.getCursor())));
    }
}
