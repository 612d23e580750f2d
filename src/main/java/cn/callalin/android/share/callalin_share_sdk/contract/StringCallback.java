/*
 * Single-result callback whose value may be null, as after a failed download.
 */
package cn.callalin.android.share.callalin_share_sdk.contract;

import androidx.annotation.Nullable;

public interface StringCallback<T> {
    void onResult(@Nullable T t);
}
