package cn.callalin.android.saturn.feature.channel.listener;

import android.widget.ImageView;

/**
 * A page of the community's channel tabs.
 */
public interface ChannelPage {
    /** The title bar's right image, the page's own. */
    void configRightImage(ImageView ivRight);

    void onSelectedChanged(boolean selected);

    void scrollToTop();
}
