/*
 * Takes a mock exam for label 101 end to end: the entry screen's summary, two answers on the exam
 * pager, hand-in through the confirmation dialog, the result screen's counts, and the review of
 * the wrong answer. The hand-in is checked at the server, through its exams map, before the result
 * screen is opened.
 */
package cn.selnotia.app.android.answer;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.exercise.SimulateExamActivity;

import cn.selnotia.app.android.answerresult.ExamResultActivity;
import localserver.SelnotiaAnswerEndpoints;

/**
 * The mock exam the home page's exam card opens, handed in,
 * its result, and the review of its wrong answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest {
    @Test
    public void takeAMockExamHandInAndReviewTheWrongAnswer() {
        android.app.Application app = AnswerTesting.start();
        SimulateExamActivity.start(app, 101L, 0L, null);
        SimulateExamActivity entry = openNext(SimulateExamActivity.class);
        waitFor(() -> text(entry, "7题，7分钟") != null);
        tap(entry, "开始考试");

        AnswerActivity exam = openNext(AnswerActivity.class);
        tap(exam, "A. 目标控制");
        // Moves the pager to its second page (index 1) so the next tap reaches the second
        // question's options.
        exam.viewBinding.questionPager.setCurrentItem(1);
        tap(exam, "A. 施工企业法定代表人");
        tap(exam, "交卷");
        // The confirmation is the latest dialog Robolectric saw. Its positive button is clicked
        // once it shows, and the cast below fails if that dialog is not an androidx AlertDialog.
        Dialog submit = ShadowDialog.getLatestDialog();
        waitFor(submit::isShowing);
        ((androidx.appcompat.app.AlertDialog) submit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> SelnotiaAnswerEndpoints.exams.size() == 1);
        ExamResultActivity result = openNext(ExamResultActivity.class);
        // Of 7 questions, 2 answered and 1 right. The review below shows the other answer: A where
        // B is right.
        waitFor(() -> text(result, "共7题  已答2题  答对1题") != null);
        // The assertion compares the found view's full text, so any extra characters in that view
        // fail it.
        assertEquals("/9分", text(result, "/9分").getText().toString());

        tap(result, "查看错题");
        AnswerActivity review = openNext(AnswerActivity.class);
        waitFor(() -> text(review, "正确答案：B    你的答案：A") != null);
    }
}
