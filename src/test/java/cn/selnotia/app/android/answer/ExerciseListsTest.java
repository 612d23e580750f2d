/*
 * Checks three list screens that lead on to questions or results, each test starting the app and
 * opening its screen directly with label 101. A past-paper title opens the exam's AnswerActivity.
 * A record submitted through RecordApi gives the wrong book an entry that opens a review. An exam
 * result submitted through ExamResultApi shows on the ranking tab and in the report list, which
 * opens its result screen. Screens are reached through openNext and checked by the text they show.
 */
package cn.selnotia.app.android.answer;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ExamResultApi;
import callback.QuestionWrongActions;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.SingleFragmentActivity;
import cn.selnotia.app.android.answerresult.ExamResultActivity;
import cn.selnotia.app.android.exercise.ExamReportAndRankActivity;
import cn.selnotia.app.android.exercise.PastQuestionActivity;
import cn.selnotia.app.android.exercise.QuestionWrongFragment;
import cn.selnotia.app.android.sync.QuestionStatus;
import record.RecordApi;
import util.ContextUtils;

/** The lists that lead into questions and results. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseListsTest {
    @Test
    public void aPastPaperOpensAsAnExam() {
        PastQuestionActivity.start(AnswerTesting.start(), 101L, false);
        PastQuestionActivity papers = openNext(PastQuestionActivity.class);
        tap(papers, "2023年施工管理真题（精选）");
        AnswerActivity exam = openNext(AnswerActivity.class);
        waitFor(() -> text(exam, "建设工程项目管理的核心任务是项目的（　）。") != null);
    }

    @Test
    public void theWrongBookLeadsToItsQuestions() throws Exception {
        Application app = AnswerTesting.start();
        // Records B for q101001 under label 101 before the wrong book opens, so the book has a
        // category, 施工管理, to list and tap.
        new RecordApi().submit(new QuestionStatus("q101001", "B", 2, 0, 101L));
        SingleFragmentActivity.start(app, QuestionWrongFragment.class, "错题本", ContextUtils.bundle(101L));
        SingleFragmentActivity book = openNext(SingleFragmentActivity.class);
        // As the wrong book's tab host would (the program has none): load the page.
        ((QuestionWrongActions) book.getSupportFragmentManager().getFragments().get(0)).reload();
        waitFor(() -> text(book, "施工管理") != null);
        tap(book, "施工管理");
        AnswerActivity review = openNext(AnswerActivity.class);
        waitFor(() -> text(review, "建设工程项目管理的核心任务是项目的（　）。") != null);
    }

    @Test
    public void theReportListsHandedInExamsAndTheRankingTheBest() throws Exception {
        Application app = AnswerTesting.start();
        // This handed-in exam, paper 1012 with q101001 answered A, gives the ranking an entry for
        // the user, 第1名, and the report a row, 施工管理模拟卷一, that opens its result.
        new ExamResultApi().submitExamResult(101L, 0L, "{\"paperId\":1012,\"elapsed\":60000,\"answers\":[{\"code\":\"q101001\",\"answer\":\"A\"}]}");
        ExamReportAndRankActivity.start(app, 101L, 0);
        ExamReportAndRankActivity report = openNext(ExamReportAndRankActivity.class);
        // The ranking tab is checked first. Tapping 成绩单 then switches back to the report list
        // before the paper row is tapped.
        tap(report, "排行榜");
        waitFor(() -> text(report, "第1名  我") != null);
        tap(report, "成绩单");
        tap(report, "施工管理模拟卷一");
        ExamResultActivity result = openNext(ExamResultActivity.class);
        waitFor(() -> text(result, "/5分") != null);
    }
}
