/*
 * Hosts two pages in a ViewPager, a VideoGroupListFragment and a VideoListFragment, under a
 * TabView titled "downloaded" and "downloading". Tab clicks move the pager and page changes move
 * the tab highlight, so the two stay in step. The fragments array is read by getFragment and kept
 * pointing at the fragment the pager actually shows. setFirstInitTab must be called before the
 * view is created to choose the opening page by its TABS key.
 */
package cn.callalin.android.qichetoutiao.lib.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.optimus.lib.views.TabView;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.videolist.VideoGroupListFragment;

import java.util.Arrays;

/**
 * The offline videos in two tabs: the downloaded ones by author, and the downloads going on.
 */
public class VideoManagerFragment extends BaseFragment {
    /**
     * Keys in page order, matched against firstInitTab.
     */
    static final String[] TABS = {"downloaded", "downloading"};
    private final Fragment[] fragments = new Fragment[2];
    private String firstInitTab;

    public void setFirstInitTab(String key) {
        firstInitTab = key;
    }

    public Fragment getFragment(int index) {
        // Null until onViewCreated fills the array.
        return fragments[index];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_video_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragments[0] = new VideoGroupListFragment();
        fragments[1] = new VideoListFragment();
        ViewPager pager = view.findViewById(R.id.toutiao__home_view_pager);
        TabView tabs = view.findViewById(R.id.toutiao__home_tab_view);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment the child FragmentManager already
                // holds without calling getItem, so the array is overwritten with whatever comes
                // back.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        tabs.setTabs(Arrays.asList("已下载", "下载中"));
        tabs.setOnTabClickListener((tabView, index, title) -> pager.setCurrentItem(index));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setSelectedIndex(position);
            }
        });
        // An unknown or null key gives indexOf -1, which is clamped to page 0; "downloading" gives
        // 1.
        int first = Math.max(0, Arrays.asList(TABS).indexOf(firstInitTab));
        pager.setCurrentItem(first);
        tabs.setSelectedIndex(first);
    }

    @Override
    public String getStatName() {
        return "离线视频";
    }
}
