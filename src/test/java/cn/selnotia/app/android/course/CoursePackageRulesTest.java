/*
 * Exercises CourseDetailViewModel directly, with no activity. One test loads course packet 8001,
 * indexes every attribute item by id, then clicks items and checks after each click which items
 * are enabled, what the price LiveData holds and which goods is selected. The other test feeds
 * goods built by goods() to formatPriceRange and checks the text it produces.
 */
package cn.selnotia.app.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.callalin.android.core.config.CallalinConfig;
import cn.selnotia.app.android.course.viewmodel.CourseDetailViewModel;
import cn.selnotia.app.android.model.entity.study.AttributeData;
import cn.selnotia.app.android.model.entity.study.AttributeGoodsData;
import cn.selnotia.app.android.model.entity.study.AttributeItemData;
import localserver.LocalServer;

/** Choosing a course package's attributes: which items stay choosable, the goods and price they lead to. */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageRulesTest {
    /**
     * Polls at most 1000 rounds, each advancing the paused main looper by 10 ms and sleeping 5 ms
     * so background work can post back, then fails with "timed out" if the condition still does
     * not hold.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void attributesNarrowToOneGoods() {
        LocalServer.start();
        // LocalServer.start and CallalinConfig.init both run before the ViewModel is built, so
        // they are in place when loadCoursePacket makes its request.
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        CourseDetailViewModel vm = new CourseDetailViewModel(RuntimeEnvironment.getApplication());
        vm.loadCoursePacket(8001);
        waitFor(() -> vm.getCoursePacketLiveData().getValue() != null);
        // Items from all attributes are keyed by id in one map, and the enable checks below read
        // these same objects, so they pass only if clickAttributeItem updates the items of the
        // loaded packet itself.
        Map<Long, AttributeItemData> items = new HashMap<>();
        for (AttributeData a : vm.getCoursePacketLiveData().getValue().attributes) {
            a.itemList.forEach(item -> items.put(item.id, item));
        }

        // After item 81 alone, the price shows the name 工程法规精讲 and ¥99, but getSelectedGoods stays
        // null until item 91 is also clicked below, which selects goods 5002.
        vm.clickAttributeItem(items.get(81L));
        assertTrue(items.get(82L).enable);
        assertTrue(items.get(91L).enable);
        assertFalse(items.get(92L).enable);
        waitFor(() -> vm.getPriceLiveData().getValue() != null);
        assertEquals("工程法规精讲", vm.getPriceLiveData().getValue().getName());
        assertEquals("¥99", vm.getPriceLiveData().getValue().getPrice());
        assertNull(vm.getSelectedGoods());

        vm.clickAttributeItem(items.get(91L));
        assertEquals(5002L, vm.getSelectedGoods().goodsId);

        // Clicking 82 reverses which of 91 and 92 are choosable: 92 becomes enabled and 91
        // disabled.
        vm.clickAttributeItem(items.get(82L));
        assertTrue(items.get(92L).enable);
        assertFalse(items.get(91L).enable);
    }

    @Test
    public void priceRange() {
        CourseDetailViewModel vm = new CourseDetailViewModel(RuntimeEnvironment.getApplication());
        // Worked cases: min and max of 0 give 免费; equal min and max of 9.9 give the single price
        // ¥9.9; goods (10, 20) and (5, 15) give the lowest min 5 and the highest max 20, written
        // ¥5~20.
        assertEquals("免费", vm.formatPriceRange(List.of(goods(0, 0))));
        assertEquals("¥9.9", vm.formatPriceRange(List.of(goods(9.9, 9.9))));
        assertEquals("¥5~20", vm.formatPriceRange(new ArrayList<>(List.of(goods(10, 20), goods(5, 15)))));
    }

    static AttributeGoodsData goods(double min, double max) {
        AttributeGoodsData goods = new AttributeGoodsData();
        goods.minPrice = min;
        goods.maxPrice = max;
        return goods;
    }
}
