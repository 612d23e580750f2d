/*
 * One Robolectric test of comparing cars. Each detail page's compare button adds its car and opens
 * CompareListActivity, and only the last such activity is kept, so it must list all three cars.
 * row() repeats a full-screen measure and layout before each lookup, so the holder at a position
 * exists even after clicks have rebound the list.
 */
package cn.callalin.drunkremind.android.lib.compare;

import static cn.callalin.drunkremind.android.lib.UsedCarTesting.car;
import static cn.callalin.drunkremind.android.lib.UsedCarTesting.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.UsedCarTesting;
import cn.callalin.drunkremind.android.lib.detail.BuyCarDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {
    @Before
    public void setUp() {
        UsedCarTesting.start();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Cars added from their pages are compared side by side; a sold car can't be picked, and removing one of two closes the comparison. */
    @Test
    public void compareFromDetailPages() {
        CompareListActivity compare = null;
        for (String id : new String[]{"c3", "c2", "c1"}) {
            BuyCarDetailActivity.launch(RuntimeEnvironment.getApplication(), car(id));
            next(BuyCarDetailActivity.class).findViewById(R.id.tv_compare).performClick();
            compare = next(CompareListActivity.class);
        }
        RecyclerView list = compare.findViewById(R.id.list);
        assertEquals(3, compare.adapter.getItemCount());
        // Row 2 is the car that can't be compared: clicking it leaves it unselected and shows
        // tv_compare_invalid.
        row(list, 2).performClick();
        assertFalse(row(list, 2).findViewById(R.id.check_compare).isSelected());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_compare_invalid).getVisibility());
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertTrue(row(list, 0).findViewById(R.id.check_compare).isSelected());
        assertEquals(2, compare.binder.getSelectedCount());
        // With two cars selected, submitting opens the side-by-side page with one pager page per
        // car.
        compare.findViewById(R.id.tv_submit).performClick();
        ComprehensiveCompareActivity side = next(ComprehensiveCompareActivity.class);
        ViewPager pager = side.findViewById(R.id.optimus__vp_photo);
        assertEquals(2, pager.getAdapter().getCount());
        // Deleting one of the two through the pager adapter's listener leaves a single car, and
        // the page finishes.
        side.pagerAdapter.listener.onDelete(side.presenter.cars.get(0), 0);
        assertTrue(side.isFinishing());

        ((cn.callalin.android.optimus.lib.views.TitleBar) compare.findViewById(R.id.title_bar)).getRightView().performClick();
        // After the title bar's right button, picking row 2 and submitting leaves CompareCarStore
        // with two cars.
        row(list, 2).performClick();
        compare.findViewById(R.id.tv_submit).performClick();
        assertEquals(2, CompareCarStore.getInstance().getAll().size());
    }
}
