/*
 * Builds TabView and TitleBar directly on a bare activity and checks their click handling.
 */
package cn.callalin.android.optimus.lib.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.callalin.android.core.config.CallalinConfig;

@RunWith(RobolectricTestRunner.class)
public class OptimusWidgetsTest {
    /** A tapped tab becomes the selected one and is reported with its index and title; the title bar's back closes the page. */
    @Test
    public void tabsReportTapsAndTitleBarGoesBack() {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabView tabs = new TabView(activity);
        tabs.setTabs(Arrays.asList("推荐", "新车", "违章"));
        String[] clicked = new String[1];
        // The listener joins the index and the title, so a tap on the third tab gives "2违章".
        tabs.setOnTabClickListener((view, index, title) -> clicked[0] = index + title);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("2违章", clicked[0]);
        assertEquals(2, tabs.getSelectedIndex());

        TitleBar bar = new TitleBar(activity);
        boolean[] right = new boolean[1];
        bar.setRightClickCallback(() -> right[0] = true);
        bar.getRightView().performClick();
        assertTrue(right[0]);
        // The title bar's first child acts as back; clicking it finishes the host activity.
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
