/*
 * Tests the video page opened through VideoNewsActivity.launch. The fragment is awaited until its
 * article and player exist, its info and comment area are checked for article 1005, and the
 * related list is awaited. loadArticle then switches to 1006 within the same fragment, and the
 * player info and comment header must follow.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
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
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class VideoNewsActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** A video article opens with its player, its information and the related videos; picking one plays it in place. */
    @Test
    public void videoPageAndSwitch() {
        Application app = NewsTesting.app(false);
        // launch only sends an intent from the application; next builds the activity from that
        // intent.
        VideoNewsActivity.launch(app, 1005, "130");
        VideoNewsActivity page = NewsTesting.next(app, VideoNewsActivity.class);
        VideoNewsFragment fragment = (VideoNewsFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_for_fragment);
        // The article, the detail fragment and its video view are created asynchronously, so all
        // three are awaited.
        waitFor(() -> fragment.article != null && fragment.videoDetailFragment != null && fragment.videoDetailFragment.videoView != null);
        assertEquals(1005, fragment.videoDetailFragment.info.articleId);
        assertTrue(texts(fragment.commentView).contains("一分钟看懂倒车入库"));
        assertTrue(texts(fragment.getView()).contains("40评论"));
        // Awaited separately because the earlier waits do not cover the related list.
        waitFor(() -> texts(fragment.getView()).contains("侧方停车一次过的技巧"));

        fragment.loadArticle(1006);
        waitFor(() -> fragment.article.getArticleId() == 1006);
        // The same detail fragment now carries 1006, so the switch happens in place rather than on
        // a new page.
        assertEquals(1006, fragment.videoDetailFragment.info.articleId);
        assertTrue(texts(fragment.commentView).contains("侧方停车一次过的技巧"));
    }
}
