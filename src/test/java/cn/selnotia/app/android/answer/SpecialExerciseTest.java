package cn.selnotia.app.android.answer;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.exercise.SpecialExerciseActivity;


/** EXE-03: the special practice the home page opens, and the practice of one of its categories. */
@RunWith(RobolectricTestRunner.class)
public class SpecialExerciseTest {
    @Test
    public void practiseOneCategory() {
        SpecialExerciseActivity.start(AnswerTesting.start(), 101L);
        SpecialExerciseActivity special = openNext(SpecialExerciseActivity.class);
        waitFor(() -> text(special, "共3题  已做0题  答对0题") != null);
        tap(special, "施工进度控制");
        AnswerActivity answer = openNext(AnswerActivity.class);
        waitFor(() -> text(answer, "双代号网络计划中，关键线路是指（　）的线路。") != null);
    }
}
