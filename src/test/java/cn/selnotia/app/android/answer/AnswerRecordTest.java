/*
 * Drives an essay answer from a submitted record to its smart correction, all inside Robolectric
 * against the local answer endpoints. The log id RecordApi returns ties the record screen to the
 * server's correction entry. The question is loaded by code for the same label, 103. After sign-in
 * the screen opens, the correction is confirmed in two taps, and the test waits for the server to
 * mark it corrected.
 */
package cn.selnotia.app.android.answer;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData;
import cn.selnotia.app.android.sync.QuestionStatus;
import localserver.SelnotiaAnswerEndpoints;
import record.RecordApi;
import ux.QuestionByCodeSourceImpl;

/** An essay answer's record, handed in for smart correction with one of the corrections left. */
@RunWith(RobolectricTestRunner.class)
public class AnswerRecordTest {
    @Test
    public void anEssayAnswerIsCorrected() throws Exception {
        Application app = AnswerTesting.start();
        // submit returns the log id that AnswerRecordActivity.start and the corrections lookup
        // below are both keyed on. Code q103004 and label 103 match the question loaded a few
        // lines down.
        String logId = new RecordApi().submit(new QuestionStatus("q103004", "施工前进行安全技术交底；搭设完成后组织验收", 1, 0, 103L));
        AuthUser user = new AuthUser();
        user.setNickname("学员");
        AccountManager.getInstance().loginSucceed(user);
        SimpleQuestionData question = new QuestionByCodeSourceImpl(103L).loadQuestions(List.of("q103004")).getItemList().get(0);
        AnswerRecordActivity.start(app, question, logId, null);
        AnswerRecordActivity record = openNext(AnswerRecordActivity.class);

        waitFor(() -> text(record, question.question.content) != null);
        tap(record, "提交批改");
        tap(record, "确定");
        // Each waitFor re-reads the corrections entry for this log id, and the score is checked
        // only once corrected is true.
        waitFor(() -> SelnotiaAnswerEndpoints.corrections.get(logId).getBooleanValue("corrected"));
        assertTrue(SelnotiaAnswerEndpoints.corrections.get(logId).getFloatValue("score") > 0);
    }
}
