/*
 * Covers search and manual channels. The first test saves three channels and opens the search
 * page. It searches one word and waits for the results and for the server's tally of that word. It
 * then adds and removes the word as a channel through the header buttons, and checks the word
 * stays in the search history. The second test runs the add task directly against eight saved
 * channels, to check where the new channel lands and how the later sort values shift. Both save
 * fixtures built by channels.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.click;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import localserver.LocalServer;
import localserver.NewsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** A search shows the articles and is recorded; "添加频道" adds the word as a channel, "移除频道" takes it away. */
    @Test
    public void searchAndAddChannel() {
        Application app = NewsTesting.app(false);
        // Saved before the page opens, so the page starts from three known channels.
        ArticleManager.getInstance().saveCategories(channels(3));
        SearchActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        SearchActivity page = NewsTesting.next(app, SearchActivity.class);
        View root = page.getWindow().getDecorView();
        // The second supplier gives the page's text as the failure message, so a timeout shows
        // what was on screen.
        waitFor(() -> texts(root).contains("新能源"), () -> texts(root).toString());
        page.searchInput.setText("油耗");
        click(root, "搜索");
        waitFor(() -> texts(root).contains("新款紧凑型轿车上市，油耗再降一成"), () -> texts(root).toString());
        // The server counts searches per word; 4 is the tally expected once this search has been
        // recorded.
        waitFor(() -> NewsEndpoints.searchCounts.get("油耗") == 4);
        waitFor(() -> texts(root).contains("+ 添加频道"));
        click(root, "+ 添加频道");
        waitFor(() -> ArticleManager.getInstance().isSubscribed("油耗"));
        CategoryEntity added = ArticleManager.getInstance().findManual("油耗");
        // 1000010 is the id the add is expected to give this manual channel.
        assertEquals(1000010, added.categoryId);
        waitFor(() -> texts(root).contains("移除频道"));
        click(root, "移除频道");
        waitFor(() -> !ArticleManager.getInstance().isSubscribed("油耗"));
        // The history is kept in the toutiao_search_history preferences under the key list, and
        // removing the channel does not clear the word from it.
        assertTrue(page.getSharedPreferences("toutiao_search_history", 0).getString("list", "").contains("油耗"));
    }

    /** A manual channel goes in at the sixth place; the channels from there on move one back. */
    @Test
    public void manualChannelTakesSixthPlace() {
        NewsTesting.app(false);
        ArticleManager.getInstance().saveCategories(channels(8));
        // run() is called on the test thread, so the saved channels have changed before the next
        // line reads them.
        new AddCategoryTask(new SubscribeButtonHelper(null, "新能源", "e", 1, false)).run();
        java.util.List<CategoryEntity> after = ArticleManager.getInstance().getCategories(3);
        // Worked example: c1 to c8 have sorts 1 to 8. The new channel takes index 5, the sixth
        // place, and c6 to c8 move to indexes 6 to 8. That leaves c8 last with sort 9.
        assertEquals("新能源", after.get(5).categoryName);
        assertEquals(9, after.get(8).sort);
    }

    /**
     * Builds count channels numbered from 1, each with id and sort equal to its number and name c
     * plus that number; for count 3 that is c1, c2, c3 with sorts 1, 2, 3.
     */
    private static java.util.List<CategoryEntity> channels(int count) {
        java.util.List<CategoryEntity> list = new java.util.ArrayList<>();
        for (int i = 1; i <= count; i++) {
            CategoryEntity c = new CategoryEntity();
            c.categoryId = i;
            c.categoryName = "c" + i;
            c.sort = i;
            list.add(c);
        }
        return list;
    }
}
