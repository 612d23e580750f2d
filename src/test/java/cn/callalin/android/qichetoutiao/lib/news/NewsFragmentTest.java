/*
 * Tests the channel feed fragment and its list clean-up. The first test hosts the feed for channel
 * 1 and expects two articles, newest first, with their title and image count on screen and both
 * saved for the channel. A not-interested broadcast for article 1004 must then remove that row.
 * The second test runs NewsListBase.preprocess on a hand-built list to check which rows it drops.
 */
package cn.callalin.android.qichetoutiao.lib.news;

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

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.news.nointeresting.DeleteItemMsg;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** A channel's articles, newest first, stored for reading offline; a "not interested" broadcast drops the row. */
    @Test
    public void channelFeedAndNotInterested() {
        NewsTesting.app(false);
        CategoryEntity category = new CategoryEntity();
        category.categoryId = 1;
        NewsFragment feed = host(NewsFragment.newInstance(category, "新车", 0));
        waitFor(() -> feed.adapter.getCount() == 2);
        // Newest first puts 1004 at the top.
        assertEquals(1004, feed.adapter.getItem(0).getArticleId());
        NewsTesting.layout(feed.listView);
        assertTrue(texts(feed.listView).contains("实拍新款SUV：内饰全面升级"));
        assertTrue(texts(feed.listView).contains("8图"));
        // Saving for offline reading is checked by reading the channel back from ArticleManager.
        waitFor(() -> ArticleManager.getInstance().getArticlesByCategory(1).size() == 2);

        // The message names article 1004 in channel 1, so the fragment must remove that row.
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("action_no_interesting_news")
                .putExtra("key_no_interesting_news_msg", DeleteItemMsg.getArticleDelete(1004, 1)));
        waitFor(() -> feed.adapter.getCount() == 1);
        // Only 1003 remains after the removal.
        assertEquals(1003, feed.adapter.getItem(0).getArticleId());
    }

    /** Rows without a title and repeated articles are dropped; list markers stay. */
    @Test
    public void preprocessDropsBadRows() {
        java.util.List<cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity> list = new java.util.ArrayList<>();
        // The ids are 1, 1, 2 and -1000: the second 1 is a repeat, 2 gets an empty title, and
        // -1000 keeps a title.
        for (long id : new long[]{1, 1, 2, -1000}) {
            cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity e = new cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity();
            e.setArticleId(id);
            e.setTitle(id == 2 ? "" : "t");
            list.add(e);
        }
        // preprocess edits the list in place. The first 1 stays, the repeated 1 and the untitled 2
        // are removed, and -1000 stays, leaving two rows with -1000 second.
        NewsListBase.preprocess(list);
        assertEquals(2, list.size());
        assertEquals(-1000, list.get(1).getArticleId());
    }
}
