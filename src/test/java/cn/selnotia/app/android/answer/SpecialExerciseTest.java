/*
 * Goes from the home page's practice summary into special practice, then into the questions of one
 * category. The shell config is set to label 101 before MainActivity is built. The category counts
 * are checked on the special screen before a category is opened.
 */
package cn.selnotia.app.android.answer;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.exercise.SpecialExerciseActivity;
import cn.solvotra.android.edu.main.MainActivity;
import localserver.AppShellEndpoints;

/** The home page's practice summary, its special practice, and the practice of one of its categories. */
@RunWith(RobolectricTestRunner.class)
public class SpecialExerciseTest {
    @Test
    public void practiseOneCategoryFromTheHomePage() {
        AnswerTesting.start();
        // fluentPut returns the same config object, so the chained put sets selectedLabelId on
        // that map too.
        AppShellEndpoints.config.fluentPut("labelIds", Arrays.asList(101L)).put("selectedLabelId", 101L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(main, "已做 0/7 题") != null);
        ((ViewGroup) text(main, "专项练习").getParent()).getChildAt(0).performClick(); // its icon

        SpecialExerciseActivity special = openNext(SpecialExerciseActivity.class);
        waitFor(() -> text(special, "施工成本管理") != null); // its VIP question is not served, nor counted
        // The count is the second child of the row that holds the category title, so this lookup
        // depends on the row's child order.
        assertEquals("共2题  已做0题  答对0题", ((TextView) ((ViewGroup) text(special, "施工成本管理").getParent()).getChildAt(1)).getText().toString());
        tap(special, "施工进度控制");
        AnswerActivity answer = openNext(AnswerActivity.class);
        waitFor(() -> text(answer, "双代号网络计划中，关键线路是指（　）的线路。") != null);
    }
}
