/*
 * Opens the course centre for a signed-in user and checks the last-learned lesson it shows. It
 * then switches to 我的课程 and taps a course. The tap is checked by the intent it starts:
 * CourseLearningActivity with course_id 1002, the id CourseLearningTest opens 工程法规精讲 with.
 */
package cn.selnotia.app.android.course;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.arch.ArchApp;

/** The course centre: what the user learned lately, and the courses they have. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h1600dp")
public class CourseCenterTest {
    @Test
    public void recentAndOwnCourses() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        CourseCenterActivity.Companion.start(app);
        CourseCenterActivity center = openNext(CourseCenterActivity.class);
        waitFor(() -> text(center, "上次学到：1.1 项目管理的目标") != null);
        tap(center, "我的课程");
        waitFor(() -> text(center, "工程法规精讲") != null);
        tap(center, "工程法规精讲");
        // CourseTesting.next waits for the started intent. The activity is not built, so only the
        // intent's class and extra are checked.
        Intent learn = CourseTesting.next();
        assertEquals(CourseLearningActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals(1002L, learn.getLongExtra("course_id", 0));
    }
}
