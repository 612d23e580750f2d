/*
 * Runs the answer APIs against the server that AnswerTesting starts. The first test checks an
 * exam's score and counts. The second checks that each handed-in paper uses up one correction
 * however often it is corrected, and that corrections then run out. The third makes an answer
 * upload fail, restores the host, syncs, and watches the wrong book fill and empty.
 */
package record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import api.CorrectionApi;
import api.ExamResultApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.selnotia.app.android.model.entity.answer.ExamCorrectionResponse;
import cn.callalin.android.core.api.request.url.UrlBuilder;
import localserver.SelnotiaAnswerEndpoints;
import api.QuestionRecordApi;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.sync.ExamResultResponse;
import cn.selnotia.app.android.sync.QuestionStatus;
import remote.AnswerUploader;
import remote.WrongQuestionApi;

/** The answer record's rules: exam scoring and correction, the wrong book, and answers kept for a later upload when one fails. */
@RunWith(RobolectricTestRunner.class)
public class AnswerServerTest {
    @Test
    public void examsAreScoredByQuestionType() throws Exception {
        AnswerTesting.start();
        // elapsed is in milliseconds. The first answer is marked status 1 and the second status 2.
        String content = "{\"paperId\":1011,\"elapsed\":60000,\"answers\":[{\"code\":\"q101001\",\"answer\":\"A\",\"status\":1},"
                + "{\"code\":\"q101003\",\"answer\":\"ABC\",\"status\":2}]}";
        ExamResultResponse result = new ExamResultApi().submitExamResult(101L, 0L, content);
        // Of 8 points, only 1 is scored: two answered, one correct.
        assertEquals(1f, result.getScore(), 0f);
        assertEquals(8f, result.getTotalScore(), 0f);
        assertEquals(2, result.getAnsweredCount());
        assertEquals(1, result.getCorrectCount());
        List<QuestionStatus> answers = new ExamResultApi().getExamAnswers(result.getUuid());
        // The answer list has 6 entries, more than the 2 answered, so it covers unanswered
        // questions too.
        assertEquals(6, answers.size());
        assertEquals(2, answers.get(4).getStatus());
    }

    @Test
    public void aHandedInPaperIsCorrectedForOneCorrectionWhileAnyRemain() throws Exception {
        AnswerTesting.start();
        CorrectionApi api = new CorrectionApi();
        String content = "{\"paperId\":0,\"elapsed\":1000,\"answers\":[{\"code\":\"q103004\",\"answer\":\"编制专项方案，施工前进行交底，搭设完成后验收，对支架地基验算\"}]}";
        // left runs 2, 1, 0. Each pass hands in a new paper and corrects it twice, yet the
        // remaining count drops by only one, so three papers use up all corrections. The fourth
        // then throws.
        for (int left = 2; left >= 0; left--) {
            String uuid = new ExamResultApi().submitExamResult(103L, 0L, content).getUuid();
            ExamCorrectionResponse response = api.submitExamCorrection(uuid);
            assertEquals(1, response.getQuestionCorrections().get(0).getStatus());
            assertEquals(2f, response.getScore(), 0f);
            // The repeat on the same uuid must not cost another correction, or left would fall by
            // two.
            api.submitExamCorrection(uuid);
            assertEquals(left, api.queryCorrectionTimes());
        }
        String uuid = new ExamResultApi().submitExamResult(103L, 0L, content).getUuid();
        assertThrows(ApiException.class, () -> api.submitExamCorrection(uuid));
    }

    @Test
    public void wrongAnswersFillTheWrongBookUntilRemoved() throws Exception {
        String host = AnswerTesting.server();
        // Port 1 on localhost refuses connections, so the upload that saveAnswer starts fails. The
        // 300 ms sleep gives it time to fail before the real host is restored.
        System.setProperty(UrlBuilder.HOST_PROPERTY, "http://127.0.0.1:1");
        AnswerUploader.saveAnswer("q101005", "B", 2, 101L);
        Thread.sleep(300);
        System.setProperty(UrlBuilder.HOST_PROPERTY, host);
        // Nothing reached the server, so the answer can only come from what was kept locally.
        assertEquals(0, SelnotiaAnswerEndpoints.records.size());
        AnswerUploader.syncAll(false);
        // The sync runs in the background, so the count is polled. A call that throws counts as
        // not yet.
        AnswerTesting.waitFor(() -> {
            try {
                return new QuestionRecordApi().getWrongCount(101L).getTotalCount() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("施工进度控制", new QuestionRecordApi().getWrongCategoryList(101L, 1).getItemList().get(0).getName());
        assertTrue(new WrongQuestionApi().remove("q101005"));
        // Removing a question already gone gives false rather than an error.
        assertFalse(new WrongQuestionApi().remove("q101005"));
        assertEquals(0, new QuestionRecordApi().getWrongCount(101L).getTotalCount());
    }
}
