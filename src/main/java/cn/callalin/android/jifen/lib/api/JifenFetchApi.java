/*
 * Reads the user's score from the server, as one integer taken from the reply's score field, and
 * one page of history records mapped onto JifenHistoryPage.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.jifen.lib.data.JifenHistoryPage;

public class JifenFetchApi extends JifenBaseApi {

    public int getJifen() throws ApiException, HttpException, InternalException {
        return httpGet("/api/open/jifen/score.htm").getData().getIntValue("score");
    }

    public JifenHistoryPage getJifenHistory(int page) throws ApiException, HttpException, InternalException {
        // The page number is appended to the query as given; which number counts as the first page
        // is left to the server.
        return httpGetData("/api/open/jifen/history.htm?page=" + page, JifenHistoryPage.class);
    }
}
