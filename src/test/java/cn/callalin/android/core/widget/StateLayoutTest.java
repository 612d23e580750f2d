/*
 * Checks StateLayout's switching between loading, empty, error and content over child views the
 * caller adds. Showing a state hides the caller's children, and returning to content must give
 * each child the visibility it had before. Tapping the error view or a custom net-error view calls
 * the refresh listener.
 */
package cn.callalin.android.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateLayoutTest {

    @Test
    public void statesHideContentAndShowContentRestoresItsOwnVisibility() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        View list = new View(layout.getContext());
        View hint = new View(layout.getContext());
        hint.setVisibility(View.GONE);
        layout.addView(list);
        layout.addView(hint);

        layout.showLoading();
        assertEquals(1, layout.getState());
        assertEquals(View.VISIBLE, layout.getLoadView().getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // the course screens' 5 = empty, 2 = content
        layout.setEmptyText("暂无下载记录");
        layout.setState(5);
        assertEquals(View.GONE, layout.getLoadView().getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        layout.setState(2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // hint was GONE before loading, so it stays GONE when content returns rather than being
        // made visible.
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void tappingErrorOrCustomNetErrorViewAsksForRefresh() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        int[] refreshes = {0};
        layout.setOnRefreshListener(() -> refreshes[0]++);
        View netError = new TextView(layout.getContext());
        layout.setNetErrorView(netError);

        layout.showError();
        // The error view is taken to be the last child after showError; tapping it is the first
        // refresh.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        layout.showNetError();
        assertEquals(View.VISIBLE, netError.getVisibility());
        // The custom net-error view set earlier gets the same click handling, making two
        // refreshes.
        netError.performClick();
        assertEquals(2, refreshes[0]);
        assertTrue(layout.getState() == StateLayout.STATE_NET_ERROR);
    }
}
