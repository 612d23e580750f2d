package cn.callalin.android.qichetoutiao.lib.news.localcity;

import android.os.Bundle;

/**
 * A news channel of the local city (ids 5, 19).
 */
public class LocalCityNewsFragment extends LocalCityChannelFragment {
    public static LocalCityNewsFragment newInstance(long categoryId, String name, int tabIndex) {
        LocalCityNewsFragment fragment = new LocalCityNewsFragment();
        Bundle args = new Bundle();
        args.putLong("category_id", categoryId);
        args.putString("category_name", name);
        args.putInt("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }
}
