/*
 * Tests of MainActivity built directly with Robolectric, each after the same setup: a fresh
 * Application and two server targets, 101 selected. The title shows the current target and opens a
 * popup for switching targets or editing them. A notice fetches a newer question bank. Intent
 * extras choose the opening tab and, for courses, the channel page.
 */
package cn.solvotra.android.edu.main;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static cn.solvotra.android.edu.ShellTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.db.dao.LocalQuestionDao;
import cn.selnotia.app.android.main.provider.PrepareExamConfigDataProvider;
import cn.solvotra.android.edu.prepare.EduPrepareExamActivity;
import home.CourseHomeFragment;
import iz.ServiceLocator;
import label.LabelListHelper;
import localdb.LocalDatabaseHolder;
import localserver.AppShellEndpoints;
import localserver.LocalServer;

/** The main screen with the user's targets, its tabs (and the extras that pick one), the label popup, the bank-update notice. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void targets() {
        // Runs before each test, so every test starts from targets 101 and 102 with 101 current.
        AnswerTesting.start();
        AppShellEndpoints.config.fluentPut("labelIds", Arrays.asList(101L, 102L)).put("selectedLabelId", 101L);
    }

    private MainActivity start(Intent intent) {
        // setClass keeps the caller's extras on the intent while aiming it at MainActivity.
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    @Test
    public void tabsAndSwitchingTheCurrentTarget() {
        MainActivity main = start(new Intent());
        // The title is the full name of target 101 once it has loaded.
        waitFor(() -> "二级建造师-建设工程施工管理".contentEquals(main.binding.titleBar.getTitle().getText()));
        // The tab's own text is the failure message, so a missing tab is named.
        for (String tab : new String[]{"练习", "课程", "发现", "我的"}) assertNotNull(tab, text(main, tab));
        waitFor(() -> text(main, "顺序练习") != null);

        main.binding.titleBar.getTitle().performClick();
        // Picking the second target in the popup changes the title at once.
        click(main.getPopupWindow().getContentView(), "二级建造师-建设工程法规及相关知识");
        assertEquals("二级建造师-建设工程法规及相关知识", main.binding.titleBar.getTitle().getText().toString());
        // The server gets the new selection later, so the test polls for it.
        waitFor(() -> AppShellEndpoints.config.getLongValue("selectedLabelId") == 102L);

        main.binding.titleBar.getTitle().performClick();
        // "+ 全部" in the popup opens the screen for choosing targets.
        click(main.getPopupWindow().getContentView(), "+ 全部");
        assertEquals(false, openNext(EduPrepareExamActivity.class).isFinishing());
    }

    @Test
    public void newerBankIsFetchedFromTheNotice() {
        try (LocalDatabaseHolder bank = new LocalDatabaseHolder(101L)) {
            bank.openDatabase(); // the device holds version 3
        }
        // The server now offers version 4 of bank 101, one above the device's copy, so the notice
        // appears.
        AppShellEndpoints.seed.getJSONObject("tiku").getJSONObject("101").put("version", 4);
        MainActivity main = start(new Intent());
        tap(main, "题库有更新，点击更新");
        waitFor(() -> {
            try { // the page's worker deletes the old bank at any moment before fetching the new one
                return main.getDatabasePath("tiku_101.db").exists() && "4".equals(LocalQuestionDao.INSTANCE.queryConfigValue(101L, "version"));
            } catch (android.database.sqlite.SQLiteCantOpenDatabaseException deletedMeanwhile) {
                return false;
            }
        });
        // The notice is gone once the new bank is in place.
        assertEquals(null, text(main, "题库有更新，点击更新"));
    }

    @Test
    public void tabExtrasOpenThatTabAndCourseChannel() {
        // targets saved on an earlier start, as EduPrepareExamActivity saves them
        LabelListHelper.saveConfig(ServiceLocator.get(PrepareExamConfigDataProvider.class).getConfig());
        // TAB_MINE opens that tab, and the title bar is hidden there.
        MainActivity main = start(new Intent().putExtra(MainActivity.TAB_EXTRA, MainActivity.TAB_MINE));
        assertEquals(MainActivity.TAB_MINE, main.binding.pager.getCurrentItem());
        assertEquals(View.GONE, main.binding.titleBar.getVisibility());
        // onNewIntent switches an already open screen. Channel 2 selects the course pager's page
        // at index 1, as checked below.
        main.onNewIntent(new Intent().putExtra(MainActivity.TAB_EXTRA, MainActivity.TAB_COURSE).putExtra(MainActivity.COURSE_CHANNEL_EXTRA, 2L));
        assertEquals("课程", main.binding.titleBar.getTitle().getText().toString());
        View course = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CourseHomeFragment).findFirst().get().getView();
        waitFor(() -> ((ViewPager) course.findViewById(cn.selnotia.app.android.R.id.viewpager)).getCurrentItem() == 1);
    }
}
