/*
 * Checks the dismiss flow of a news row. The feed for category 3 is hosted, and its single row's
 * delete button opens NoInterestingActivity. Two reasons are tapped and confirmed there. The row
 * must be gone at once, while the report reaches the local server later.
 * NewsEndpoints.noInteresting records the posted bodies, so the reasons are expected joined by a
 * comma in click order and tied to article 1009.
 */
package cn.callalin.android.qichetoutiao.lib.news.nointeresting;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.click;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.host;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.news.NewsFragment;
import localserver.LocalServer;
import localserver.NewsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class NoInterestingActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** A row's "×" asks why; the reasons go to the server and the row leaves the list. */
    @Test
    public void reasonsReachServerAndRowLeaves() {
        Application app = NewsTesting.app(true);
        CategoryEntity category = new CategoryEntity();
        category.categoryId = 3;
        NewsFragment feed = host(NewsFragment.newInstance(category, "用车", 0));
        waitFor(() -> feed.adapter.getCount() == 1);
        // Lays the list out so getChildAt(0) returns a real row; a list that has not been laid out
        // has no children.
        NewsTesting.layout(feed.listView);
        feed.listView.getChildAt(0).findViewById(R.id.delete).performClick();
        NoInterestingActivity page = NewsTesting.next(app, NoInterestingActivity.class);
        click(page.getWindow().getDecorView(), "内容太水");
        click(page.getWindow().getDecorView(), "标题夸张");
        click(page.getWindow().getDecorView(), "确定");
        // Checked without waiting: the page finishes and the adapter drops the row as soon as 确定
        // is clicked, before the server has the report.
        assertTrue(page.isFinishing());
        assertEquals(0, feed.adapter.getCount());
        // The report is sent in the background, so the test waits until exactly one record has
        // arrived before reading its fields.
        waitFor(() -> NewsEndpoints.noInteresting.size() == 1);
        assertEquals("内容太水,标题夸张", NewsEndpoints.noInteresting.get(0).getString("reason"));
        assertEquals(1009, NewsEndpoints.noInteresting.get(0).getIntValue("articleId"));
    }
}
