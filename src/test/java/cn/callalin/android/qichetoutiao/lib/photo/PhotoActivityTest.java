/*
 * Opens the photo viewer for album 1003 and walks it to the end. The pager holds four pages while
 * the index text counts three, so the last page is not a picture. Turning to that last page must
 * show the extra panel and, once loaded, a related album's title.
 */
package cn.callalin.android.qichetoutiao.lib.photo;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.detail.ArticleDetailFragment;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** An album's pictures a page each, then the page of related albums. */
    @Test
    public void albumPagesThenRelated() {
        Application app = NewsTesting.app(false);
        PhotoActivity.launch(app, 1003, 0, "1", ArticleDetailFragment.class);
        PhotoActivity page = NewsTesting.next(app, PhotoActivity.class);
        PhotoViewerFragment viewer = (PhotoViewerFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_for_fragment);
        // The adapter is set only after the album has loaded, so its presence marks the end of the
        // load.
        waitFor(() -> viewer.pager.getAdapter() != null);
        assertEquals(4, viewer.pager.getAdapter().getCount());
        View root = page.getWindow().getDecorView();
        assertTrue(texts(root).contains("1/3"));
        viewer.pager.setCurrentItem(3);
        // Asserted right after setCurrentItem with no wait, so the panel must become visible as
        // part of the page change.
        assertEquals(View.VISIBLE, page.findViewById(R.id.toutiao__photo_extra).getVisibility());
        waitFor(() -> texts(root).contains("三款热门新能源车续航实测对比"));
    }
}
