/*
 * Changes and lists the signed-in user's subscriptions on the news server, and keeps
 * SubscribeManager's local state in step after each change.
 */
package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.qichetoutiao.lib.SubscribeManager;
import cn.callalin.android.qichetoutiao.lib.entity.SubscribeListEntity;

import java.util.List;

/**
 * Subscriptions of the signed-in user; type 4 is a we-media author.
 */
public class SubscribeApi extends NewsBaseApi {

    public void updateSubscribe(boolean subscribe, String objectId, int type) throws Exception {
        httpPost(path("subscribe"), params("objectId", objectId, "type", type, "subscribe", subscribe));
        // Runs only after httpPost returns, so if the post throws, the local subscription state is
        // left unchanged.
        SubscribeManager.getInstance().setSubscribed(objectId, type, subscribe);
    }

    public List<SubscribeListEntity> getSubscribeList() throws Exception {
        return httpGet(path("subscribe-list")).getDataArray(SubscribeListEntity.class);
    }
}
