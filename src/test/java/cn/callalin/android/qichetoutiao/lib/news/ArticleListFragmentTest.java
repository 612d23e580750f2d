/*
 * Tests the video list fragment for channel 2. The server's answer must produce a single card
 * entity that holds two further videos. Once the list is laid out, both the card's title and a
 * following video's title must be visible.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.host;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** The video list shows the video channel's cards, each with the videos after it. */
    @Test
    public void videoCards() {
        NewsTesting.app(false);
        ArticleListFragment list = host(ArticleListFragment.newInstance(2, 10, "视频"));
        // There is one top-level entity; the other videos are held in its thirdEntity list rather
        // than as rows of their own.
        waitFor(() -> list.entityList.size() == 1);
        assertEquals(2, list.entityList.get(0).thirdEntity.size());
        // Laying out the list makes it build rows so their texts can be read.
        NewsTesting.layout(list.articleList.getListView());
        List<String> shown = texts(list.articleList.getListView());
        assertTrue(shown.toString(), shown.contains("新款轿车静态体验") && shown.contains("侧方停车一次过的技巧"));
    }
}
