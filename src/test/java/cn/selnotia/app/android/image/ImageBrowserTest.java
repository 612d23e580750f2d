/*
 * Starts ImageBrowserActivity with two image URLs and start index 1, then checks that the
 * ViewPager's adapter has two pages and that page 1 is current. The test expects the 图片加载失败 text
 * to be shown and tapped, and the tap must finish the browser.
 */
package cn.selnotia.app.android.image;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.arch.ArchApp;

/** Pictures full screen from the one asked for; one that fails to load says so, and a tap closes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class)
public class ImageBrowserTest {
    @Test
    public void opensAtPictureAndClosesOnTap() {
        Application app = AnswerTesting.start();
        ImageBrowserActivity.start(app, Arrays.asList("https://img.example/1.png", "https://img.example/2.png"), 1);
        ImageBrowserActivity browser = openNext(ImageBrowserActivity.class);
        ViewPager pager = browser.findViewById(R.id.viewPager);
        // The adapter is attached asynchronously, so the page count and current page are read only
        // after it appears.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        tap(browser, "图片加载失败");
        assertTrue(browser.isFinishing());
    }
}
