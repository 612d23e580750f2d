/*
 * Tests the article detail page against the local server. A known article must be saved as a local
 * HTML file and shown from that file. The header must then show the article's tags, car data and
 * related articles, and the page must show the comment count. An unknown id must bring up the
 * page's retry text.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.data.ArticleDataStore;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** The article is kept as a local page and shown from it, with its tags, cars and related articles. */
    @Test
    public void articleShownFromLocalPage() {
        Application app = NewsTesting.app(false);
        NewsDetailsActivity page = NewsTesting.start(NewsDetailsActivity.class, new Intent(app, NewsDetailsActivity.class).putExtra("qc_extra_article_id", 1001L));
        // Robolectric's web view loads nothing by itself, so the page-load callbacks are fired
        // manually to let the page continue.
        shadowOf(page.newsDetailView.contentWebView).performSuccessfulPageLoadClientCallbacks();
        // The file handle is taken now, but its existence is checked only after the local page has
        // loaded.
        File file = ArticleDataStore.getArticleFile(1001);
        waitFor(() -> page.newsDetailView.contentWebView.localPageLoaded);
        assertTrue(file.exists());
        String html = ArticleDataStore.loadArticleContent(1001);
        assertTrue(html.contains("新款紧凑型轿车上市，油耗再降一成") && html.contains("这款新车搭载了新一代发动机"));
        // Laying out the list lets it build its rows before the header's texts are read.
        NewsTesting.layout(page.newsDetailView.getListView());
        waitFor(() -> texts(page.newsDetailView.header).contains("冬季用车：这五件事别忘了做"));
        List<String> shown = texts(page.newsDetailView.header);
        // The shown list is used as the failure message, so a miss reports what was actually on
        // screen.
        assertTrue(shown.toString(), shown.contains("紧凑型车") && shown.contains("示例轿车") && shown.contains("9.98-13.58万"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("12评论"));
    }

    /** An unknown article shows the error view. */
    @Test
    public void unknownArticleShowsError() {
        Application app = NewsTesting.app(false);
        // Id 9 is an article the server does not know.
        NewsDetailsActivity page = NewsTesting.start(NewsDetailsActivity.class, new Intent(app, NewsDetailsActivity.class).putExtra("qc_extra_article_id", 9L));
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }
}
