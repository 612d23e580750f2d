/*
 * Covers two ways into e-books. The store, launched with label 102, must land on pager page 1,
 * show 建设工程法规考点速记, and start EBookCheckActivity with ebook_id 9001 when it is tapped. The
 * bookshelf, opened for a logged-in user, lists 施工管理知识图谱 but not 施工管理真题解析, and tapping the book
 * starts an Intent with ebook_id 9003.
 */
package cn.selnotia.app.android.ebook;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.arch.ArchApp;

/** The e-book store on the label's category, and the user's bookshelf; a book opens its check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h1600dp")
public class EBookStoreTest {
    @Test
    public void storeOpensOnLabel() {
        Application app = AnswerTesting.start();
        // Only label 102 and -1 are passed, and the test expects that launch to select pager index
        // 1, checked once the store's content has loaded.
        EBookHomeActivity.Companion.launch(app, 102L, -1L);
        EBookHomeActivity home = openNext(EBookHomeActivity.class);
        waitFor(() -> text(home, "建设工程法规考点速记") != null);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.findViewById(cn.selnotia.app.android.R.id.pager)).getCurrentItem());
        tap(home, "建设工程法规考点速记");
        Intent check = CourseTesting.next();
        assertEquals(EBookCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(9001L, check.getLongExtra("ebook_id", 0));
    }

    @Test
    public void bookshelfHoldsOwnBooks() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        BookshelfActivity.Companion.start(app);
        BookshelfActivity shelf = openNext(BookshelfActivity.class);
        waitFor(() -> text(shelf, "施工管理知识图谱") != null);
        // The absence check runs after the wait, when the shelf has loaded, so it shows the book
        // is left off the shelf rather than not yet loaded.
        assertNull(text(shelf, "施工管理真题解析"));
        tap(shelf, "施工管理知识图谱");
        assertEquals(9003L, CourseTesting.next().getLongExtra("ebook_id", 0));
    }
}
