/*
 * Reports how a list load ended: the loaded items, or a failure with no detail.
 */
package cn.callalin.android.qichetoutiao.lib.download.callback;

import java.util.List;

public interface LoadCallback<T> {
    void onSuccess(List<T> list);

    void onFailure();
}
