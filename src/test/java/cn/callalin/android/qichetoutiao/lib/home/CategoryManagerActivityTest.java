/*
 * Tests the channel editor. Four channels are stored, the editor is opened with index 1 selected,
 * and its grid fragment is awaited. A long press picks up the second channel, moveTo moves it, and
 * tapping 完成 stores the new order. Pressing back then sends a local broadcast naming the selected
 * channel's id. No server is started, since the channels are read from storage.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.click;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;

@RunWith(RobolectricTestRunner.class)
public class CategoryManagerActivityTest {

    /** A channel dragged to another place is saved in order on "完成"; back reports the selected channel. */
    @Test
    public void dragSaveAndReportSelection() {
        Application app = NewsTesting.app(false);
        List<CategoryEntity> saved = new ArrayList<>();
        for (String name : new String[]{"推荐", "新车", "视频", "用车"}) {
            CategoryEntity c = new CategoryEntity();
            // Ids and sort values both run from 1 to 4, so selected index 1 is 新车, which has id 2.
            c.categoryId = saved.size() + 1;
            c.categoryName = name;
            c.sort = saved.size() + 1;
            saved.add(c);
        }
        ArticleManager.getInstance().saveCategories(saved);
        CategoryManagerActivity page = NewsTesting.start(CategoryManagerActivity.class, new Intent(app, CategoryManagerActivity.class).putExtra("selected_index", 1));
        ChannelManagerFragment grid = (ChannelManagerFragment) page.getSupportFragmentManager().findFragmentById(R.id.toutiao__channel_content);
        waitFor(() -> grid.adapter != null);
        // The grid holds one more item than the four stored channels.
        assertEquals(5, grid.gridView.getCount());
        assertEquals(2, grid.adapter.selectedCategoryId);

        // Long-pressing position 1 picks up 新车 for dragging.
        grid.gridView.getOnItemLongClickListener().onItemLongClick(grid.gridView, null, 1, 0);
        // Moving to position 3 succeeds, while position 0 is refused, which keeps 推荐 first.
        assertTrue(grid.gridView.moveTo(3));
        assertTrue(!grid.gridView.moveTo(0));
        click(page.getWindow().getDecorView(), "完成");
        List<String> order = new ArrayList<>();
        // Reads the stored channels back after the save.
        for (CategoryEntity c : ArticleManager.getInstance().getCategories(3)) {
            order.add(c.categoryName);
        }
        // 新车 moves from second place to last, and each channel after it moves up one place.
        assertEquals(List.of("推荐", "视频", "用车", "新车"), order);

        long[] reported = {0};
        // Registered before back is pressed so the broadcast is not missed.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reported[0] = intent.getLongExtra("clicked_category_id", 0);
            }
        }, new IntentFilter("cn.callalin.android.qichetoutiao.change.category.data"));
        page.onBackPressed();
        // 2 is the id of the channel that was selected when the page opened.
        waitFor(() -> reported[0] == 2);
        assertTrue(page.isFinishing());
    }
}
