/*
 * Checks how QuestionSync exchanges the user's right, wrong and favourite question codes with the
 * local edu endpoints. sync pulls the server's lists into AnswerCodesSync and FavoriteCodesSync.
 * Local changes show at once, and favourite changes made while the server cannot be reached are
 * sent on the next sync. A second test saves random question items through RandomQuestionSync's
 * store and reads them back.
 */
package cn.callalin.android.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.callalin.android.core.api.request.url.UrlBuilder;
import cn.callalin.android.edu.core.question.QuestionIndexJsonData;
import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData;
import cn.callalin.android.edu.core.question.sync.QuestionSync;
import cn.callalin.android.edu.core.question.sync.codes.AnswerCodesSync;
import cn.callalin.android.edu.core.question.sync.codes.FavoriteCodesSync;
import cn.callalin.android.edu.core.question.sync.codes.RandomQuestionSync;
import localserver.EduEndpoints;

/** The user's codes taken from the server; favourite changes sent back, even later. */
@RunWith(RobolectricTestRunner.class)
public class CodeSyncTest {
    @Before
    public void setUp() {
        EduTesting.start();
    }

    @Test
    public void syncTakesTheServersCodesAndSendsFavouriteChanges() {
        QuestionSync.sync();
        assertEquals(Arrays.asList("q1001", "q1002"), AnswerCodesSync.INSTANCE.getRightCodes());
        assertEquals(Arrays.asList("q1003", "q1004", "q1005"), AnswerCodesSync.INSTANCE.getWrongCodes());
        assertTrue(QuestionSync.isFavor("q1003"));

        // Marking a wrong code right returns true and moves it, so filterRight then keeps q1004
        // and filterWrong keeps only q1005.
        assertTrue(AnswerCodesSync.INSTANCE.markRight("q1004"));
        assertEquals(Arrays.asList("q1004"), codes(QuestionSync.filterRight(items("q1004", "q1005"))));
        assertEquals(Arrays.asList("q1005"), codes(QuestionSync.filterWrong(items("q1004", "q1005"))));

        String host = System.getProperty(UrlBuilder.HOST_PROPERTY);
        // The host points to port 1 on loopback, so the favourite calls cannot reach the local
        // server; the finally block puts the old host back even if they throw.
        System.setProperty(UrlBuilder.HOST_PROPERTY, "http://127.0.0.1:1");
        try {
            QuestionSync.addFavor("q2000");
            QuestionSync.removeFavor("q1001");
        } finally {
            System.setProperty(UrlBuilder.HOST_PROPERTY, host);
        }
        // The local favourites change at once, though the server has not heard of q2000.
        assertTrue(QuestionSync.isFavor("q2000"));
        assertFalse(QuestionSync.isFavor("q1001"));
        assertFalse(EduEndpoints.favoriteCodes.contains("q2000"));

        // The next sync sends the pending add and removal: the server ends with q1003 and q2000,
        // without q1001, and the local list matches it in order.
        QuestionSync.sync();
        assertEquals(Arrays.asList("q1003", "q2000"), Arrays.asList(EduEndpoints.favoriteCodes.toArray()));
        assertEquals(Arrays.asList("q1003", "q2000"), FavoriteCodesSync.INSTANCE.getFavoriteCodes());
    }

    @Test
    public void randomQuestionsKeepTheirChapters() {
        // Items saved in the order q7, q3 come back in that order, each with its chapter code and
        // name.
        RandomQuestionSync.INSTANCE.saveRandomQuestions(Arrays.asList(
                new QuestionIndexItemJsonData("q7", "c2", "第二章"), new QuestionIndexItemJsonData("q3", "c1", "第一章")));
        QuestionIndexJsonData loaded = RandomQuestionSync.INSTANCE.loadRandomQuestions();
        assertEquals(Arrays.asList(new QuestionIndexItemJsonData("q7", "c2", "第二章"),
                new QuestionIndexItemJsonData("q3", "c1", "第一章")), loaded.getList());
    }

    /**
     * Builds items with empty chapter fields; only the code matters to the filters.
     */
    private static List<QuestionIndexItemJsonData> items(String... codes) {
        QuestionIndexItemJsonData[] items = new QuestionIndexItemJsonData[codes.length];
        for (int i = 0; i < codes.length; i++) {
            items[i] = new QuestionIndexItemJsonData(codes[i], "", "");
        }
        return Arrays.asList(items);
    }

    /**
     * Reads the codes back in list order so they can be compared as plain strings.
     */
    private static List<String> codes(List<QuestionIndexItemJsonData> items) {
        String[] codes = new String[items.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = items.get(i).getCode();
        }
        return Arrays.asList(codes);
    }
}
