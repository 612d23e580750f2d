package cn.callalin.android.saturn.core.newly.common.listener;

import androidx.annotation.NonNull;

/**
 * A call made on every listener of its type.
 */
public interface ListenerCallback<L> {
    ListenerType getType();

    void call(@NonNull L listener);
}
