package cn.callalin.android.saturn.core.newly.common.listener;

import androidx.annotation.NonNull;

/**
 * An event for the listeners of its type.
 */
public interface ListenerEvent<L extends TypedListener> {
    ListenerType getType();

    void dispatch(@NonNull L listener);
}
