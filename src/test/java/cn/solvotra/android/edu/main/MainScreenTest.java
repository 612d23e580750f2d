package cn.solvotra.android.edu.main;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.selnotia.app.android.AnswerTesting;
import cn.solvotra.android.edu.prepare.EduPrepareExamActivity;
import localserver.AppShellEndpoints;
import localserver.LocalServer;

/** APP-06 / APP-07: the main screen with the user's targets, its tabs, and the label popup. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private MainActivity start(Intent intent) {
        AnswerTesting.start();
        AppShellEndpoints.config.fluentPut("labelIds", Arrays.asList(101L, 102L)).put("selectedLabelId", 101L);
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    @Test
    public void tabsAndSwitchingTheCurrentTarget() {
        MainActivity main = start(new Intent());
        waitFor(() -> "二级建造师-建设工程施工管理".contentEquals(main.binding.titleBar.getTitle().getText()));
        for (String tab : new String[]{"练习", "课程", "发现", "我的"}) assertNotNull(tab, text(main, tab));
        waitFor(() -> text(main, "顺序练习") != null);

        main.binding.titleBar.getTitle().performClick();
        View popup = main.getPopupWindow().getContentView();
        waitFor(() -> find(popup, "全部") != null);
        find(popup, "二级建造师-建设工程法规及相关知识").performClick();
        assertEquals("二级建造师-建设工程法规及相关知识", main.binding.titleBar.getTitle().getText().toString());
        waitFor(() -> AppShellEndpoints.config.getLongValue("selectedLabelId") == 102L);

        main.binding.titleBar.getTitle().performClick();
        waitFor(() -> find(main.getPopupWindow().getContentView(), "全部") != null);
        find(main.getPopupWindow().getContentView(), "全部").performClick();
        assertEquals(false, openNext(EduPrepareExamActivity.class).isFinishing());
    }

    @Test
    public void tabExtraOpensThatTab() {
        MainActivity main = start(new Intent().putExtra(MainActivity.TAB_EXTRA, MainActivity.TAB_MINE));
        assertEquals(MainActivity.TAB_MINE, main.binding.pager.getCurrentItem());
        assertEquals(View.GONE, main.binding.titleBar.getVisibility());
        main.onNewIntent(new Intent().putExtra(MainActivity.TAB_EXTRA, MainActivity.TAB_COURSE));
        assertEquals("课程", main.binding.titleBar.getTitle().getText().toString());
    }

    /** The shown text view with this text under root (a popup's content); null when none. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
