package cn.callalin.android.qichetoutiao.lib.news.localcity;

import android.os.Bundle;

import cn.callalin.android.qichetoutiao.lib.news.NewsFragment;

/**
 * A channel of the local city's services (ids 215, 223, 224).
 */
public class LocalCityChannelFragment extends NewsFragment {
    public static LocalCityChannelFragment newInstance(long categoryId, String name, int tabIndex) {
        LocalCityChannelFragment fragment = new LocalCityChannelFragment();
        Bundle args = new Bundle();
        args.putLong("category_id", categoryId);
        args.putString("category_name", name);
        args.putInt("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object[] extraParams() {
        String code = LocalCityHelper.getCityCode();
        return code == null ? new Object[0] : new Object[]{"cityCode", code};
    }
}
