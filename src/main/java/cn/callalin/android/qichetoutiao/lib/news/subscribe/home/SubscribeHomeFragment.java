package cn.callalin.android.qichetoutiao.lib.news.subscribe.home;

import cn.callalin.android.qichetoutiao.lib.news.SubscribeFragment;

/**
 * The subscription channel (id 81) of the news home.
 */
public class SubscribeHomeFragment extends SubscribeFragment {
    public static SubscribeHomeFragment newInstance(int tabIndex) {
        return withArgs(new SubscribeHomeFragment(), -1, "订阅", tabIndex);
    }
}
