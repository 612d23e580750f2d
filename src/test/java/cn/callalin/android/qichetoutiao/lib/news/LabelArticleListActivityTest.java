/*
 * Tests two list pages built on NewsFragment. A label page launched with a title and label key
 * must show the title and two articles. The car-serial video page must show the single video for
 * serial 31. Opening the serial page with no extras must make it finish straight away.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.R;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LabelArticleListActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** A label's articles under its title; a car serial's videos; a bad serial id closes the page. */
    @Test
    public void labelAndSerialLists() {
        Application app = NewsTesting.app(false);
        LabelArticleListActivity.launch(app, "选车指南", "buy-guide");
        LabelArticleListActivity label = NewsTesting.next(app, LabelArticleListActivity.class);
        assertTrue(texts(label.getWindow().getDecorView()).contains("选车指南"));
        NewsFragment list = (NewsFragment) label.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The fragment's adapter fills once the label's request returns.
        waitFor(() -> list.adapter.getCount() == 2);

        MaicheSerialVideoActivity serial = NewsTesting.start(MaicheSerialVideoActivity.class,
                new Intent(app, MaicheSerialVideoActivity.class).putExtra("serialId", 31L).putExtra("serialName", "示例轿车"));
        NewsFragment videos = (NewsFragment) serial.getSupportFragmentManager().findFragmentById(R.id.container_for_fragment);
        waitFor(() -> videos.adapter.getCount() == 1);
        // 1007 is the only video the server returns for serial 31.
        assertEquals(1007, videos.adapter.getItem(0).getArticleId());
        // Without a serialId extra the activity finishes during setup, so isFinishing is already
        // true here.
        assertTrue(NewsTesting.start(MaicheSerialVideoActivity.class, new Intent(app, MaicheSerialVideoActivity.class)).isFinishing());
    }
}
