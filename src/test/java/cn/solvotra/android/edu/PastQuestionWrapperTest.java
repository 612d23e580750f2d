/*
 * Builds MainActivity with the shell config set to a single target label 101, then opens the past
 * paper screen from two home squares. 真题演练 must open PastQuestionWrapperActivity listing
 * 2023年施工管理真题（精选）. 真题模考 must open another instance titled 真题模考 that lists 历年真题. Both squares are
 * found by their name text and clicked through icon().
 */
package cn.solvotra.android.edu;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.selnotia.app.android.AnswerTesting;
import cn.solvotra.android.edu.main.MainActivity;
import localserver.AppShellEndpoints;
import localserver.LocalServer;

/** The past papers of the current target, from the home tab's practice and exam squares. */
@RunWith(RobolectricTestRunner.class)
public class PastQuestionWrapperTest {
    /**
     * The server starts once for the whole class, before any test builds an activity that requests
     * from it.
     */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** A square's cell: the icon above its name takes the click. */
    private static View icon(MainActivity main, String name) {
        waitFor(() -> text(main, name) != null);
        // Relies on the name's parent holding the icon as its first child; a different cell layout
        // would click the wrong view.
        return ((ViewGroup) text(main, name).getParent()).getChildAt(0);
    }

    @Test
    public void practiceAndExamPapersOfTheCurrentTarget() {
        AnswerTesting.start();
        // The config is changed before MainActivity is built, so the home tab finds 101 as both
        // the only label and the selected one.
        AppShellEndpoints.config.fluentPut("labelIds", Arrays.asList(101L)).put("selectedLabelId", 101L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        icon(main, "真题演练").performClick();
        PastQuestionWrapperActivity practice = openNext(PastQuestionWrapperActivity.class);
        waitFor(() -> text(practice, "2023年施工管理真题（精选）") != null);

        icon(main, "真题模考").performClick();
        PastQuestionWrapperActivity exam = openNext(PastQuestionWrapperActivity.class);
        assertNotNull(text(exam, "真题模考"));
        waitFor(() -> text(exam, "历年真题") != null);
    }
}
