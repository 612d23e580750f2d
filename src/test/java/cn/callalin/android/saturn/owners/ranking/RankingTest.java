/*
 * Tests the weekly poster ranking and the ranking tab pages. The first test publishes topics as
 * two users through Poster, opens the ranking by the configured rank link, and checks the order,
 * the signed-in user's own place and an empty previous week. The second test hosts the tabs
 * fragment with a ranking type and checks which tab is selected and the order of that page's
 * topics.
 */
package cn.callalin.android.saturn.owners.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.owners.common.OwnersLinkProvider;
import cn.callalin.android.saturn.owners.home.config.RankConfigManager;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.owners.ranking.fragment.RankingTabFragment;
import cn.callalin.android.saturn.owners.ranking.fragment.RankingTabsFragment;
import cn.callalin.android.saturn.shared.api.BaseApi;

@RunWith(RobolectricTestRunner.class)
public class RankingTest extends SaturnTesting {
    /**
     * Posts straight to the publish endpoint as the signed-in user, without the editor UI, so
     * ranking data exist before the ranking opens.
     */
    static class Poster extends BaseApi {
        void publish(String title) throws Exception {
            post("/api/open/topic/publish.htm", "title", title, "content", title, "topicType", 100);
        }
    }

    @Test
    public void theRankIconsLinkShowsThisWeeksPostersAndMyPlace() throws Exception {
        login("20003", "SUV控");
        // One topic by the first user and two by the second, so the second user ranks NO.1 and the
        // first NO.2.
        new Poster().publish("新车磨合");
        login("20002", "小美爱开车");
        new Poster().publish("洗车心得");
        new Poster().publish("加油省钱");
        // Set up before the rank link is navigated, since the link is handled through this
        // provider.
        Robolectric.setupContentProvider(OwnersLinkProvider.class);
        UrlNavigator.navigate(RankConfigManager.getInstance().getRankUrl());
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(root, "NO.1\n小美爱开车") != null);
        assertNotNull(text(root, "NO.2\nSUV控"));
        assertNotNull(text(root, "发帖榜"));
        // The signed-in user is the one with two posts, so their own place reads rank 1.
        waitFor(() -> "排名1".contentEquals(((android.widget.TextView) root.findViewById(R.id.rank_myself_tv)).getText()));
        text(root, "上周").performClick();
        // No one posted the previous week, so the NO.1 row is gone and the empty-ranking text
        // shows, and the own-place row is hidden.
        waitFor(() -> layout(activity) && text(root, "NO.1\n小美爱开车") == null && text(root, "暂无排名").isShown());
        assertEquals(View.GONE, root.findViewById(R.id.rank_myself_ll).getVisibility());
    }

    @Test
    public void theTypeChoosesTheFirstTabAndTopicsFollowItsCount() {
        Bundle args = new Bundle();
        // Ranking type 2 makes the page at index 1 the visible tab, as the user-visible check
        // below shows.
        args.putInt("key_ranking_type", 2);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(app, RankingTabsFragment.class, "排行", args)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(root, "卡罗拉提车一个月") != null);
        RankingTabFragment page = (RankingTabFragment) fragment(activity.getSupportFragmentManager(), RankingTabsFragment.class).getFragment(1);
        assertTrue(page.getUserVisibleHint());
        ListView list = page.getView().findViewById(android.R.id.list);
        // The other tab's page may show the same topic first: wait for this page's own list.
        waitFor(() -> layout(activity) && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        // Adapter positions include header views, so data items start at getHeaderViewsCount().
        JXItemViewModel first = (JXItemViewModel) list.getAdapter().getItem(list.getHeaderViewsCount());
        JXItemViewModel second = (JXItemViewModel) list.getAdapter().getItem(list.getHeaderViewsCount() + 1);
        // Topic 5002 is listed above 5001 on this page.
        assertEquals(5002, first.topicData.getTopicId());
        assertEquals(5001, second.topicData.getTopicId());
        assertEquals(JXItemViewModel.PageFrom.RANKING, first.getPageFrom());
    }
}
