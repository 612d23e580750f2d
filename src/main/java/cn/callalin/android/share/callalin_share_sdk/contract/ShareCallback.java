/*
 * Immutable pair looked up by listener id; BaseAssistActivity reports success, failure or cancel
 * to the listener together with these params.
 */
package cn.callalin.android.share.callalin_share_sdk.contract;

import cn.callalin.android.share.refactor.ShareListener;
import cn.callalin.android.share.refactor.ShareManager;

/**
 * One pending share: its params and the listener told of the outcome.
 */
public class ShareCallback {
    private final ShareManager.Params params;
    private final ShareListener listener;

    public ShareCallback(ShareManager.Params params, ShareListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public ShareManager.Params getParams() {
        return params;
    }

    public ShareListener getListener() {
        return listener;
    }
}
