/*
 * Builds its instances through NewsFragment.withArgs, which takes the tab index last even though
 * this factory takes it first.
 */
package cn.callalin.android.qichetoutiao.lib.news;

/**
 * The recommended channel (id 10).
 */
public class ChannelNewsFragment extends NewsFragment {
    public static ChannelNewsFragment newInstance(int tabIndex, long categoryId, String name) {
        return withArgs(new ChannelNewsFragment(), categoryId, name, tabIndex);
    }
}
