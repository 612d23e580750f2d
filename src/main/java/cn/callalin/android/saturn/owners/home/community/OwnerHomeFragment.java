/*
 * Builds the community home as a tab page. The header holds an avatar, a title and a small red dot
 * in its top-end corner. The base tab view is wrapped in a FrameLayout with a translucent overlay
 * on top, which stays visible while the preference "car_owner_guide_shown" is false. The reset-tab
 * listener is registered in onCreate. After inflation, reload rebuilds the tabs and rewires each
 * tab's click to switch pages and then run a PagePositionClickListener for that index.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.app.core.listener.ListenerRegistry;
import cn.callalin.android.saturn.base.common.util.PreferenceHelper;
import cn.callalin.android.saturn.core.newly.common.listener.SimpleEventListener;
import cn.callalin.android.saturn.owners.common.tab.BaseTabFragment;
import cn.callalin.android.ui.framework.widget.tab.PagerSlidingTabStrip;
import lib.ui.framework.view.base.tab.pager.item.TabPagerItem;

/**
 * The car owners' community home: the user's avatar (their page), a guide shown until dismissed,
 * and three tabs: essence, latest and the community zone.
 */
public class OwnerHomeFragment extends BaseTabFragment {
    /**
     * The full-page overlay; whether it shows on creation depends only on the preference read in
     * onCreateView.
     */
    View guideLayout;
    /**
     * The red dot placed in the header's top-end corner.
     */
    View tabTipView;
    /**
     * Registered with ListenerRegistry in onCreate.
     */
    private final SimpleEventListener resetTabListener = new ResetTabListener(this);

    @Override
    protected View createHeaderView(LinearLayout root) {
        FrameLayout header = new FrameLayout(root.getContext());
        LinearLayout bar = new LinearLayout(root.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(24, 12, 24, 12);
        ImageView avatar = new ImageView(root.getContext());
        avatar.setImageResource(R.drawable.saturn__generic_avatar_default);
        avatar.setOnClickListener(new AvatarClickListener(this));
        // The avatar is 72×72 px; a tap on it goes to AvatarClickListener.
        bar.addView(avatar, new LinearLayout.LayoutParams(72, 72));
        TextView title = new TextView(root.getContext());
        title.setText("车友圈");
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title);
        header.addView(bar);
        tabTipView = new View(root.getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        tabTipView.setBackground(dot);
        // A 16×16 px oval anchored at the header's top-end corner, over the bar.
        header.addView(tabTipView, new FrameLayout.LayoutParams(16, 16, Gravity.END | Gravity.TOP));
        return header;
    }

    /** The guide lies over the whole page until it is tapped once. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The base view is added first, because a FrameLayout draws later children on top; this
        // keeps the overlay above the page.
        frame.addView(super.onCreateView(inflater, container, savedInstanceState));
        guideLayout = new View(inflater.getContext());
        // Black at alpha 0x99, so the page stays faintly visible under the guide.
        guideLayout.setBackgroundColor(0x99000000);
        guideLayout.setOnClickListener(new GuideDismissListener(this));
        // The preference defaults to false, so the guide shows until something stores true under
        // this key.
        guideLayout.setVisibility(PreferenceHelper.getBoolean("car_owner_guide_shown", false) ? View.GONE : View.VISIBLE);
        // Minus one is MATCH_PARENT in both directions, so the overlay covers the whole page.
        frame.addView(guideLayout, new FrameLayout.LayoutParams(-1, -1));
        return frame;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListenerRegistry.getInstance().addListener(resetTabListener);
    }

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        super.onInflated(contentView, savedInstanceState);
        // Runs after the base inflation, so the tab strip and view pager exist when reload touches
        // them.
        reload();
    }

    @Override
    protected void reload() {
        refreshTabs();
        // The strip is refreshed before its tab views are read, so the listeners below go onto the
        // current tabs.
        tabStrip.notifyDataSetChanged();
        // Child 0 of the strip is taken to be the container of the tab views.
        ViewGroup tabs = (ViewGroup) tabStrip.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final View.OnClickListener positionClick = new PagePositionClickListener(this, i);
            final int position = i;
            // Replaces the strip's own tab click. The pager moves to the tapped index first, and
            // then that index's PagePositionClickListener runs.
            tabs.getChildAt(i).setOnClickListener(v -> {
                viewPager.setCurrentItem(position);
                positionClick.onClick(v);
            });
        }
    }

    @Override
    public void onTabsLoaded(List list) {
    }

    @Override
    protected List<TabPagerItem> getTabItems() {
        List<TabPagerItem> items = new ArrayList<>();
        // The order fixes the page indexes: essence is 0, latest is 1 and zone is 2, as
        // getPageFragment sees them.
        items.add(new TabPagerItem(new PagerSlidingTabStrip.TabInfo("essence", "精选"), EssenceTabFragment.class, null));
        items.add(new TabPagerItem(new PagerSlidingTabStrip.TabInfo("latest", "最新"), LatestTopicFragment.class, null));
        items.add(new TabPagerItem(new PagerSlidingTabStrip.TabInfo("zone", "专区"), CommunityFragment.class, null));
        return items;
    }

    /**
     * Gives classes in this package access to the page fragment at an index.
     */
    Fragment getPageFragment(int position) {
        return getFragment(position);
    }

    @Override
    public String getStatName() {
        return "车友社区首页";
    }
}
