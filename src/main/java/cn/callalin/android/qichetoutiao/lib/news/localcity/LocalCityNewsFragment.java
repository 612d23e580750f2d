package cn.callalin.android.qichetoutiao.lib.news.localcity;

/**
 * A news channel of the local city (ids 5, 19).
 */
public class LocalCityNewsFragment extends LocalCityChannelFragment {
    public static LocalCityNewsFragment newInstance(long categoryId, String name, int tabIndex) {
        return withArgs(new LocalCityNewsFragment(), categoryId, name, tabIndex);
    }
}
