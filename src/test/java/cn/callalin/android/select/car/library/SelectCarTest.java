/*
 * Drives the car picker activity the way a caller would. A plain fragment in a host activity
 * starts it through SelectCarLauncher, the started intent is replayed into a real
 * AscSelectCarActivity, and list rows are clicked by their labels. One test picks a brand, then a
 * series, and reads the result back through SelectCarResultParser. The other opens straight into a
 * brand with a series already chosen and checks that tapping that series sets no result.
 */
package cn.callalin.android.select.car.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cn.callalin.android.core.config.CallalinConfig;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SelectCarTest {
    private Fragment fragment;

    @Before
    public void setUp() {
        LocalServer.start();
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so fragment.getActivity() is non-null
        // when open() later reads the started intent.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
    }

    /**
     * Polls done about every 10 ms, idling the main looper between checks, for up to 15 s of real
     * time. met keeps the last result, so assertTrue fails only if the condition never held before
     * the deadline.
     */
    static void waitFor(BooleanSupplier done) {
        boolean met;
        for (long end = System.currentTimeMillis() + 15000; !(met = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(met);
    }

    /**
     * Waits until the labelled row exists, then clicks it, passing its index as both position and
     * id with a null view.
     */
    private static void tap(AscSelectCarActivity picker, String label) {
        ListView list = picker.findViewById(R.id.asc_list);
        waitFor(() -> list.getAdapter() != null && indexOf(list, label) >= 0);
        int i = indexOf(list, label);
        list.performItemClick(null, i, i);
    }

    /**
     * Compares each adapter item to the label with equals, so rows must be the label strings
     * themselves; returns -1 when no row matches.
     */
    private static int indexOf(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private AscSelectCarActivity open(AscSelectCarParam param) {
        SelectCarLauncher.start(fragment, param, 7);
        // Robolectric records the activity started for result from the fragment's host, and
        // building the picker from that intent is how param reaches it.
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AscSelectCarActivity.class, intent).setup().get();
    }

    /** A topic's car help: a brand, then one of its series, comes back to the caller. */
    @Test
    public void pickingASeriesReturnsIt() {
        AscSelectCarActivity picker = open(AscSelectCarParam.create());
        ListView list = picker.findViewById(R.id.asc_list);
        waitFor(() -> list.getAdapter() != null && indexOf(list, "— 热门品牌 —") == 0);
        tap(picker, "本田");
        waitFor(() -> indexOf(list, "— 广汽本田 —") >= 0);
        assertEquals(-1, indexOf(list, "飞度"));
        tap(picker, "雅阁");
        assertTrue(picker.isFinishing());
        Intent data = shadowOf(picker).getResultIntent();
        assertTrue(SelectCarLauncher.hasResult(data));
        AscSelectCarResult result = SelectCarResultParser.parseResult(data);
        assertEquals(301, result.getSerialId());
        assertEquals("雅阁", result.getSerialName());
        assertEquals("本田", result.getBrandName());
    }

    /** Starting in a brand skips the brand list; a series already chosen only shows the tip. */
    @Test
    public void aChosenSeriesOnlyShowsTheTip() {
        AscSelectCarActivity picker = open(AscSelectCarParam.create().setBrandId(2)
                .setSelectedIds(new ArrayList<>(Arrays.asList(201L))).setSelectedTip("已经选择了该车系"));
        tap(picker, "宝马3系");
        // A series already in selectedIds is not returned: the picker stays open, the tip is
        // toasted and the result code stays RESULT_CANCELED.
        assertFalse(picker.isFinishing());
        // The toast is read only after idling, in case it is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经选择了该车系", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        ListView list = picker.findViewById(R.id.asc_list);
        assertEquals(-1, indexOf(list, "宝马X5"));
    }
}
