/*
 * Opens the learning page of course 1001 for a logged-in user, taps lesson 1.2, and brings up the
 * CourseVideoActivity it starts, which must show the lesson title. It then waits until
 * SelnotiaCourseEndpoints.plays holds exactly 1 for key 700102; getOrDefault yields 0 until a play
 * is recorded, and a second count would make the wait time out.
 */
package cn.selnotia.app.android.course;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.arch.ArchApp;
import localserver.SelnotiaCourseEndpoints;

/** A lesson picked in the course plays, and the server counts the play. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h1600dp")
public class CourseVideoTest {
    @Test
    public void lessonPlays() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        CourseLearningActivity.Companion.start(app, 1001L, "施工管理基础精讲");
        CourseLearningActivity learning = openNext(CourseLearningActivity.class);
        tap(learning, "1.2 项目管理的组织");
        // The Intent started by the tap is taken from CourseTesting.next and turned into a running
        // activity by CourseTesting.open.
        CourseVideoActivity video = CourseTesting.open(CourseTesting.next(), CourseVideoActivity.class);
        assertNotNull(text(video, "1.2 项目管理的组织"));
        waitFor(() -> SelnotiaCourseEndpoints.plays.getOrDefault(700102L, 0) == 1);
    }
}
