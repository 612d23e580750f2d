package cn.callalin.android.qichetoutiao.lib.news.subscribe.home;

import android.os.Bundle;

import cn.callalin.android.qichetoutiao.lib.news.SubscribeFragment;

/**
 * The subscription channel (id 81) of the news home.
 */
public class SubscribeHomeFragment extends SubscribeFragment {
    public static SubscribeHomeFragment newInstance(int tabIndex) {
        SubscribeHomeFragment fragment = new SubscribeHomeFragment();
        Bundle args = new Bundle();
        args.putLong("category_id", -1);
        args.putString("category_name", "订阅");
        args.putInt("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }
}
