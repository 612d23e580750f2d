/*
 * Tests the news home fragment when no channels are stored. Hosting it must fetch six channels
 * from the local server, store them, and show them as tabs with one pager page each. A local
 * broadcast carrying a channel id must then select that channel's tab and page, and a NewsFragment
 * for that channel must exist among the child fragments.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.host;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.news.NewsFragment;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class NewsHomePageFragmentTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** With nothing stored the channels come from the server, are stored and shown as tabs; a broadcast selects one. */
    @Test
    public void channelsFromServerBecomeTabs() {
        NewsTesting.app(false);
        NewsHomePageFragment home = host(new NewsHomePageFragment());
        // Waits on the fragment's list because the fetch runs off the test thread.
        waitFor(() -> home.categories.size() == 6);
        assertEquals(List.of("推荐", "新车", "视频", "本地", "订阅", "用车"), texts(home.tabView));
        assertEquals(6, ArticleManager.getInstance().getCategories(3).size());
        assertTrue(home.viewPager.getAdapter().getCount() == 6);

        // The broadcast names a channel id rather than a position; id 3 is expected to select
        // position 5.
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.qichetoutiao.action_select_channel").putExtra("_action_select_channel_id_", 3L));
        waitFor(() -> home.viewPager.getCurrentItem() == 5);
        assertEquals(5, home.tabView.getSelectedIndex());
        // The pager must also have created the page fragment for channel 3.
        assertTrue(home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsFragment && ((NewsFragment) f).categoryId == 3));
    }
}
