/*
 * Listeners report a ListenerType, so events of the same type can be matched to them.
 */
package cn.callalin.android.saturn.core.newly.common.listener;

public interface TypedListener {
    ListenerType getType();
}
