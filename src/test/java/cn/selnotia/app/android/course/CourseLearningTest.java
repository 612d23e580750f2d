/*
 * Makes two checks on course learning. A lesson tap starts CourseVideoActivity. The reminder
 * course 1002 shows on opening, answered with 稍后再说, does not come back when the course is opened
 * again.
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

/** Learning a course, its chapters and lessons; a lesson opens the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h1600dp")
public class CourseLearningTest {
    @Test
    public void lessonOpensPlayer() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        CourseLearningActivity.Companion.start(app, 1001L, "施工管理基础精讲");
        CourseLearningActivity learning = openNext(CourseLearningActivity.class);
        waitFor(() -> text(learning, "1.2 项目管理的组织") != null);
        tap(learning, "1.2 项目管理的组织");
        // Only the started intent's class is checked, and the player is not built.
        Intent video = CourseTesting.next();
        assertEquals(CourseVideoActivity.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void expiryIsRemindedOnce() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        CourseLearningActivity.Companion.start(app, 1002L, "工程法规精讲");
        CourseLearningActivity first = openNext(CourseLearningActivity.class);
        // Dismisses the reminder, then finishes the first screen before the course is started
        // again.
        tap(first, "稍后再说");
        first.finish();
        CourseLearningActivity.Companion.start(app, 1002L, "工程法规精讲");
        CourseLearningActivity second = openNext(CourseLearningActivity.class);
        // The wait for 1.1 法律体系 lets the second screen load before the reminder's absence is
        // asserted. Asserting at once could pass before anything showed.
        waitFor(() -> text(second, "1.1 法律体系") != null);
        assertNull(text(second, "稍后再说"));
    }
}
