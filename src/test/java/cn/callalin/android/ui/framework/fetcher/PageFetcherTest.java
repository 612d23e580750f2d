/*
 * Checks that a page fetcher follows the cursor each answer sets, and that numbered pages count up
 * from a subclass hook. One callback records every load as "key:data" and every failure as
 * "failed". The key is the cursor in cursor mode and the page number otherwise. Each test calls
 * refresh or loadMore, then waits until the event list reaches an expected size while pumping the
 * main looper, and then compares the whole list.
 */
package cn.callalin.android.ui.framework.fetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageFetcherTest {
    /**
     * Each test gets its own list, because JUnit builds a new instance of the class for every test
     * method.
     */
    private final List<String> events = new ArrayList<>();
    private final BaseFetcher.Callback<String> callback = new BaseFetcher.Callback<String>() {
        @Override
        public void onDataLoaded(PageModel pageModel, List<String> data) {
            // Example: a cursor-mode load at "c1" that returns ["after c1"] records "c1:[after
            // c1]". A null cursor records "null:[...]", because string concatenation turns null
            // into "null".
            events.add((pageModel.getPageMode() == PageModel.PageMode.CURSOR ? pageModel.getCursor() : pageModel.getPage()) + ":" + data);
        }

        @Override
        public void onLoadFailed(PageModel pageModel) {
            events.add("failed");
        }
    };

    /** Answers cursor pages c1, c2 and then an empty page; the cursor "bad" fails. */
    private static class Source extends DataFetcher<String> {
        @Override
        protected List<String> requestData(PageModel pageModel) {
            String cursor = pageModel.getCursor();
            // A null return stands for a failed request, and the test expects it to reach
            // onLoadFailed.
            if ("bad".equals(cursor)) {
                return null;
            }
            // Chains the cursors as null to c1, then c1 to c2, then c2 to null, so the answer at
            // c2 leaves no next cursor.
            pageModel.setNextPageCursor(cursor == null ? "c1" : cursor.equals("c1") ? "c2" : null);
            // The page at c2 comes back empty. Every other page holds one item that names the
            // cursor it was asked with.
            return cursor == null || !cursor.equals("c2") ? Collections.singletonList("after " + cursor) : Collections.emptyList();
        }
    }

    /**
     * Polls up to 200 rounds of a 10 ms sleep followed by running queued main-looper tasks, which
     * gives loads about two seconds. It stops as soon as count events are in, then asserts exactly
     * count, so an extra event also fails.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, events.size());
    }

    @Test
    public void cursorPagesFollowTheCursorEachAnswerGivesAndRefreshStartsOver() throws Exception {
        PageFetcher<String> fetcher = new PageFetcher<>(PageFetcher.createPageModel(PageModel.PageMode.CURSOR), new Source(), callback);
        // Starts at a null cursor, which is why the first expected entry is "null:[after null]".
        fetcher.moveToCursor(null);
        fetcher.refresh();
        await(1);
        fetcher.loadMore();
        await(2);
        fetcher.loadMore();
        await(3);
        // A refresh after the last page starts over at the null cursor, so the fourth entry
        // repeats the first.
        fetcher.refresh();
        await(4);
        assertEquals("[null:[after null], c1:[after c1], c2:[], null:[after null]]", events.toString());
        fetcher.moveToCursor("bad");
        fetcher.refresh();
        await(5);
        assertEquals("failed", events.get(4));
    }

    /**
     * A subclass that overrides loadPage takes the place of a separate data source, and its
     * callback is attached afterwards with setCallback.
     */
    @Test
    public void pagesCountUpFromTheStartPageOfASubclassHook() throws Exception {
        PageFetcher<String> fetcher = new PageFetcher<String>() {
            @Override
            protected List<String> loadPage(PageModel pageModel) {
                return Collections.singletonList("p" + pageModel.getPage());
            }
        };
        fetcher.setCallback(callback);
        fetcher.refresh();
        await(1);
        fetcher.loadMore();
        await(2);
        // Numbered pages start at 1, and each loadMore asks for the next one.
        assertEquals("[1:[p1], 2:[p2]]", events.toString());
        // In page mode the cursor is never set.
        assertNull(fetcher.getPageModel().getCursor());
    }
}
