package cn.callalin.android.saturn.core.newly.channel.tabs;

import android.view.View;

/**
 * Hears which row is the first one shown.
 */
public interface ItemVisibleListener {
    void onItemVisible(View view, int position);
}
