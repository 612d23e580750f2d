/*
 * Drives two course list screens and checks which courses each shows and which goods a tapped
 * course passes on. Each test starts the app with AnswerTesting.start, launches the list through
 * its static start, takes the activity with openNext, and waits for an expected title. It then
 * checks that another title is absent, taps a course and reads the Intent it started from
 * CourseTesting.next.
 */
package cn.selnotia.app.android.course;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.arch.ArchApp;

/** The courses of a course group and of a channel section; a course opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h1600dp")
public class CourseListsTest {
    @Test
    public void groupCourses() {
        Application app = AnswerTesting.start();
        CourseGroupActivity.start(app, 101L, "施工管理");
        CourseGroupActivity group = openNext(CourseGroupActivity.class);
        // The list fills asynchronously, so the wait comes first; on a still-empty screen the
        // absence check below would pass without proving anything.
        waitFor(() -> text(group, "二建三天冲刺") != null);
        assertNull(text(group, "工程法规精讲"));
        tap(group, "施工管理基础精讲");
        assertEquals(5004L, CourseTesting.next().getLongExtra("goods_id", 0));
    }

    @Test
    public void sectionCourses() {
        Application app = AnswerTesting.start();
        CourseChannelSectionActivity.start(app, 11L, null, "基础精讲");
        CourseChannelSectionActivity section = openNext(CourseChannelSectionActivity.class);
        waitFor(() -> text(section, "工程法规精讲") != null);
        assertNull(text(section, "二建三天冲刺"));
        tap(section, "工程法规精讲");
        Intent detail = CourseTesting.next();
        // The section's tap must start CourseDetailActivity carrying goods_id 5002, while the
        // group test checks only the goods id, 5004.
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5002L, detail.getLongExtra("goods_id", 0));
    }
}
