package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.jifen.lib.data.JifenEvent;
import cn.callalin.android.jifen.lib.data.JifenEventResult;

public class JifenEventApi extends JifenBaseApi {

    /**
     * Null when the server could not be reached, so the caller keeps the event to send later.
     */
    public JifenEventResult postEvent(JifenEvent event) throws ApiException, InternalException {
        try {
            return httpPost("/api/open/jifen/event.htm", params("eventName", event.getEventName()))
                    .getData(JifenEventResult.class);
        } catch (HttpException e) {
            return null;
        }
    }
}
