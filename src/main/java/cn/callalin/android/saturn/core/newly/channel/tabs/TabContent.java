package cn.callalin.android.saturn.core.newly.channel.tabs;

import android.view.View;

/**
 * The content of a channel tab.
 */
public interface TabContent {
    View getView();
}
