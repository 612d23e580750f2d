package cn.callalin.android.saturn.tag.subscribe.sync;

import java.util.List;

import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

/**
 * The answer to a subscription request: the user's subscriptions now, or what went wrong.
 */
public interface SubscribeListener {
    void onSuccess(List<SubscribeModel> models);

    void onException(Exception e);
}
