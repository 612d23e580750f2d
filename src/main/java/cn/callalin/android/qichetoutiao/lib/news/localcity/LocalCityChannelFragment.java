/*
 * Adds the stored city code as the cityCode list parameter; when no code is stored, no parameter
 * is sent.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity;

import cn.callalin.android.qichetoutiao.lib.news.NewsFragment;

/**
 * A channel of the local city's services (ids 215, 223, 224).
 */
public class LocalCityChannelFragment extends NewsFragment {
    public static LocalCityChannelFragment newInstance(long categoryId, String name, int tabIndex) {
        return withArgs(new LocalCityChannelFragment(), categoryId, name, tabIndex);
    }

    @Override
    protected Object[] extraParams() {
        // The code is read on every call, so a newly saved code applies to the next load.
        String code = LocalCityHelper.getCityCode();
        return code == null ? new Object[0] : new Object[]{"cityCode", code};
    }
}
