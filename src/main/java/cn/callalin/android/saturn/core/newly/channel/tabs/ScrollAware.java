package cn.callalin.android.saturn.core.newly.channel.tabs;

/**
 * Knows whether its list is scrolled near its end.
 */
public interface ScrollAware {
    boolean isNearBottom();
}
