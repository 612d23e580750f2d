/*
 * Opens course 1001's homework from the learning screen's homework button and taps a lesson under
 * its chapter. The answer screen is checked only by the intent it would start: AnswerActivity,
 * with related_id 100102 for lesson 1.2.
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
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.answer.AnswerActivity;
import cn.selnotia.app.android.arch.ArchApp;

/** A course's homework, by chapter; a lesson's questions open in the answer screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h1600dp")
public class CourseHomeworkTest {
    @Test
    public void lessonQuestionsOpen() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        CourseLearningActivity.Companion.start(app, 1001L, "施工管理基础精讲");
        CourseLearningActivity learning = openNext(CourseLearningActivity.class);
        // The homework button is pressed only after the lesson list shows 1.1, that is, once the
        // course has loaded.
        waitFor(() -> text(learning, "1.1 项目管理的目标") != null);
        learning.findViewById(R.id.btn_action_homework).performClick();
        CourseHomeworkActivity homework = openNext(CourseHomeworkActivity.class);
        tap(homework, "1.2 项目管理的组织");
        Intent answer = CourseTesting.next();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        // 0 is the default, so an intent without related_id fails here.
        assertEquals(100102L, answer.getLongExtra("related_id", 0));
    }
}
