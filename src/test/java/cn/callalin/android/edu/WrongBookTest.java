/*
 * Shows a PageFragment over the logged-in user's wrong-question codes. WrongIndexTitleLogic drives
 * the title bar, and ContinueRightLogic counts right answers in a row under the CONTINUE_3_REMOVE
 * strategy. setUp syncs first so the book holds three codes, then waits for the index "1/3".
 * Pressing remove drops the shown question from AnswerCodesSync at once. Answers build a per-code
 * count in RecordDao, and a code that reaches three right answers leaves the book only when the
 * fragment is removed.
 */
package cn.callalin.android.edu;

import static cn.callalin.android.edu.EduTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData;
import cn.callalin.android.edu.core.question.common.fragment.PageFragment;
import cn.callalin.android.edu.core.question.common.presenter.WrongIndexTitleLogic;
import cn.callalin.android.edu.core.question.sync.QuestionSync;
import cn.callalin.android.edu.core.question.sync.book.Strategy;
import cn.callalin.android.edu.core.question.sync.book.WrongBookManager;
import cn.callalin.android.edu.core.question.sync.codes.AnswerCodesSync;
import cn.callalin.android.edu.core.question.sync.codes.ContinueRightLogic;
import cn.callalin.android.edu.core.question.sync.dao.RecordDao;
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus;
import cn.callalin.android.edu.lib.R;

/** The wrong book's title bar, and right answers in a row taking a question out. */
@RunWith(RobolectricTestRunner.class)
public class WrongBookTest {
    private PageFragment fragment;
    private FragmentActivity host;

    @Before
    public void setUp() {
        EduTesting.start();
        EduTesting.login();
        // The sync runs before the fragment is built, so the wrong codes exist when the fragment
        // first reads them.
        QuestionSync.sync();
        WrongBookManager.INSTANCE.setStrategy(Strategy.CONTINUE_3_REMOVE);
        // The fragment gets a supplier rather than a list, so it reads the current codes from
        // AnswerCodesSync.
        fragment = EduTesting.pages(AnswerCodesSync.INSTANCE::getWrongCodes);
        fragment.addLogic(new WrongIndexTitleLogic());
        fragment.addLogic(new ContinueRightLogic());
        host = EduTesting.host(fragment);
        waitFor(() -> "1/3".equals(text(R.id.index)));
    }

    private String text(int id) {
        return EduTesting.text(fragment.getView(), id);
    }

    /**
     * Records answer "A" with the given status for a question at position 0 in chapter c1, through
     * a PageData over the fragment's main data. It then waits until RecordDao holds rightRecords
     * entries for the code under "__continue_right__", so each call is settled before the next
     * one.
     */
    private void answer(String code, AnswerStatus status, int rightRecords) {
        new PageData(0, new QuestionIndexItemJsonData(code, "c1", "第一章"), fragment.getMainData()).updateAnswer("A", status);
        waitFor(() -> RecordDao.query("__continue_right__", code).size() == rightRecords);
    }

    @Test
    public void removeTakesTheShownQuestionOut() {
        // The favor label must read as collected before remove is pressed, so the test later sees
        // it change for the next question.
        waitFor(() -> "已收藏".equals(text(R.id.favor)));
        fragment.getView().findViewById(R.id.remove).performClick();
        // After removal the index reads "1/2", q1003 is gone from the codes, and the favor label
        // now belongs to a question that is not collected.
        waitFor(() -> "1/2".equals(text(R.id.index)));
        assertFalse(AnswerCodesSync.INSTANCE.getWrongCodes().contains("q1003"));
        assertEquals("收藏", text(R.id.favor));
    }

    @Test
    public void threeRightInARowLeaveTheBookWhenThePageCloses() {
        // q1004 gets three rights in a row, so its count goes 1, 2, 3.
        answer("q1004", AnswerStatus.SUBMIT_RIGHT, 1);
        answer("q1004", AnswerStatus.SUBMIT_RIGHT, 2);
        answer("q1004", AnswerStatus.SUBMIT_RIGHT, 3);
        // For q1005, a wrong answer after two rights resets the count to 0, and one more right
        // leaves it at 1.
        answer("q1005", AnswerStatus.SUBMIT_RIGHT, 1);
        answer("q1005", AnswerStatus.SUBMIT_RIGHT, 2);
        answer("q1005", AnswerStatus.SUBMIT_WRONG, 0);
        answer("q1005", AnswerStatus.SUBMIT_RIGHT, 1);

        // commitNow removes the fragment synchronously; codes that reached three leave the book
        // only after this.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // q1004 with three rights leaves, while q1005 with one and q1003, never answered, both
        // stay.
        waitFor(() -> !AnswerCodesSync.INSTANCE.getWrongCodes().contains("q1004"));
        assertTrue(AnswerCodesSync.INSTANCE.getWrongCodes().contains("q1005"));
        assertTrue(AnswerCodesSync.INSTANCE.getWrongCodes().contains("q1003"));
    }
}
