package cn.callalin.android.share.refactor;

import androidx.annotation.Nullable;

import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;

/**
 * The outcome of one share or platform login; result is null for a share.
 */
public interface ShareListener {
    void onComplete(ShareManager.Params params, @Nullable ShareResult result);

    void onFail(ShareManager.Params params, int errorCode, Throwable cause);

    void onCancel(ShareManager.Params params);
}
