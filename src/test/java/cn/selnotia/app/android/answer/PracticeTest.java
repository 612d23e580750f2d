/*
 * Follows one practice run from the home card's link. The first question is answered, its record
 * reaches the server, and a favourite is saved after sign-in. A back press then leads to the
 * result screen. 继续练习 reopens the practice, and the result is checked again with the same counts.
 */
package cn.selnotia.app.android.answer;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.answerresult.ExerciseResultActivity;
import cn.selnotia.app.android.db.dao.QuestionStatusDao;
import localserver.SelnotiaAnswerEndpoints;

/** The practice the home page's card links to, a question kept as a favourite, then its result, then the practice again. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    @Test
    public void practiseInOrderThenSeeTheResult() {
        AnswerTesting.start();
        QuestionStatusDao.INSTANCE.deleteAll(); // a new user: no answers left by earlier tests of this JVM
        assertTrue(UrlNavigator.navigate("https://exam-app.nav.example/answer?labelId=101&answerType=0"));
        AnswerActivity answer = openNext(AnswerActivity.class);
        waitFor(() -> text(answer, "建设工程项目管理的核心任务是项目的（　）。") != null);
        tap(answer, "A. 目标控制");
        waitFor(() -> text(answer, "正确答案：A    你的答案：A") != null);
        // Waits for the server's records to hold q101001 with status 1, as sent for the answer
        // just given.
        waitFor(() -> SelnotiaAnswerEndpoints.records.stream()
                .anyMatch(r -> "q101001".equals(r.getString("code")) && r.getIntValue("status") == 1));
        // Sign-in comes before the favourite tap. The test then checks three things: the toast,
        // the 已收藏 label and the server's favorites entry for q101001.
        CourseTesting.login();
        tap(answer, "收藏");
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(text(answer, "已收藏"));
        assertTrue(SelnotiaAnswerEndpoints.favorites.containsKey("q101001"));

        answer.getOnBackPressedDispatcher().onBackPressed();
        ExerciseResultActivity result = openNext(ExerciseResultActivity.class);
        waitFor(() -> text(result, "施工管理") != null);
        // One answered and one right gives 1/1, shown below as 100%.
        assertNotNull(text(result, "答题 1  答对 1  答错 0"));
        assertNotNull(text(result, "100%"));

        // 继续练习 reopens the practice with the answer given before, which its result counts again.
        tap(result, "继续练习");
        AnswerActivity again = openNext(AnswerActivity.class);
        waitFor(() -> text(again, "正确答案：A    你的答案：A") != null);
        again.getOnBackPressedDispatcher().onBackPressed();
        ExerciseResultActivity counted = openNext(ExerciseResultActivity.class);
        // Still 答题 1: the answer shown again on reopening is not added as a second one.
        waitFor(() -> text(counted, "答题 1  答对 1  答错 0") != null);
    }
}
