/*
 * Reads and opens the treasure box, and both calls yield an OpenTreasureBoxModel: getTreasureBox
 * fetches its state with a GET and openTreasureBox opens it with a parameterless POST.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.jifen.lib.taskcenter.mvp.model.OpenTreasureBoxModel;

public class JifenTreasureBoxApi extends JifenBaseApi {

    public OpenTreasureBoxModel getTreasureBox() throws ApiException, HttpException, InternalException {
        return httpGetData("/api/open/jifen/box.htm", OpenTreasureBoxModel.class);
    }

    public OpenTreasureBoxModel openTreasureBox() throws ApiException, HttpException, InternalException {
        // The POST sends no parameters, and the opened box is mapped from the reply's data into
        // the same model that the GET returns.
        return httpPost("/api/open/jifen/box-open.htm", null).getData(OpenTreasureBoxModel.class);
    }
}
