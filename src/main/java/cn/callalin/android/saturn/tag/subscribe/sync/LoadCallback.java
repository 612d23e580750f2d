package cn.callalin.android.saturn.tag.subscribe.sync;

import java.util.List;

import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

/**
 * The answer to loading the subscriptions kept on this device.
 */
interface LoadCallback {
    void onSuccess(List<SubscribeModel> list);

    void onException(Exception e);
}
