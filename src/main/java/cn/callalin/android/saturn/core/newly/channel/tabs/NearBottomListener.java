/*
 * Callback fired when a list is scrolled close to its end.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

public interface NearBottomListener {
    void onNearBottom();
}
