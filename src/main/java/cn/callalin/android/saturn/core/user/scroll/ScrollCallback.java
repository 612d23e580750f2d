package cn.callalin.android.saturn.core.user.scroll;

import android.widget.ListView;

/**
 * Hears the profile's list scroll.
 */
public interface ScrollCallback {
    void onScroll(ListView listView);
}
