/*
 * Checks the author page for author 501. The header and the first fragment's six articles must
 * load. A tag click must narrow the list to one article and record 12 as the selected tag.
 * Subscribing must send the author's id to the server under the user's token. The second test
 * swaps in a header whose only tag has a non-numeric id, taps it, and expects the page to go on
 * with -1 as the selection.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.click;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.entity.WeMediaEntity;
import localserver.LocalServer;
import localserver.NewsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WeMediaPageActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** An author's page with their articles, filtered by tag; subscribing reaches the server. */
    @Test
    public void authorPageTagsAndSubscribe() {
        Application app = NewsTesting.app(true);
        WeMediaPageActivity.launch(app, 501);
        WeMediaPageActivity page = NewsTesting.next(app, WeMediaPageActivity.class);
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("车评老张"));
        // The first fragment is the all-articles list, and a tag click refilters this same
        // fragment, so it is the one watched after the click.
        WeMediaNewsFragment all = (WeMediaNewsFragment) page.fragments.get(0);
        waitFor(() -> all.adapter != null && all.adapter.getCount() == 6);
        click(root, "用车技巧");
        waitFor(() -> all.adapter.getCount() == 1);
        assertEquals(1009, all.adapter.getItem(0).getArticleId());
        // Worked case: tapping 用车技巧 leaves one of six articles, 1009, and the page records 12 as
        // that tag's id.
        assertEquals(12, page.selectedTagId);

        click(root, "订阅");
        // getOrDefault gives an empty set until the server has an entry for the token, so the wait
        // keeps polling instead of throwing on null.
        waitFor(() -> NewsEndpoints.subscriptions.getOrDefault("token-u1", java.util.Collections.emptySet()).contains("501"));
        waitFor(() -> texts(root).contains("已订阅"));
    }

    @Test
    public void aTagWithoutANumericIdDoesNotCrashThePage() {
        Application app = NewsTesting.app(true);
        WeMediaPageActivity.launch(app, 501);
        WeMediaPageActivity page = NewsTesting.next(app, WeMediaPageActivity.class);
        WeMediaNewsFragment all = (WeMediaNewsFragment) page.fragments.get(0);
        waitFor(() -> all.adapter != null && all.adapter.getCount() == 6);
        WeMediaEntity entity = new WeMediaEntity();
        entity.name = "车评老张";
        WeMediaEntity.WeMediaTag tag = new WeMediaEntity.WeMediaTag();
        tag.weMediaTagId = "hot";
        tag.name = "热门";
        entity.tags = java.util.Collections.singletonList(tag);
        // showHeader is called directly with a hand-built entity, so the header is rebuilt with
        // only the 热门 tag, whose id is hot.
        page.showHeader(entity);
        click(page.getWindow().getDecorView(), "热门");
        // -1 is the selection the page keeps when a tag's id cannot be read as a number.
        assertEquals(-1, page.selectedTagId);
    }
}
