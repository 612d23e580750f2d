/*
 * Checks what LocalQuestionDao builds for label 101 once AnswerTesting.start() has run. It covers
 * the ordered chapter names, the seven question codes they hold, the VIP paper, and the label
 * names for a known and an unknown id.
 */
package localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.db.dao.LocalQuestionDao;
import cn.selnotia.app.android.model.entity.answer.BaseQuestionData;
import cn.selnotia.app.android.model.entity.answer.PaperChapter;
import cn.selnotia.app.android.model.entity.answer.PaperChaptersWithCurrentEntity;

/** A label's bank, fetched once from the server, in chapters by root tag; VIP questions apart; no bank for an unknown label. */
@RunWith(RobolectricTestRunner.class)
public class LocalBankTest {
    @Test
    public void chaptersVipAndUnknownLabels() {
        AnswerTesting.start();
        PaperChaptersWithCurrentEntity paper = LocalQuestionDao.INSTANCE.getPaperChapters(101L, "q101005");
        // The code passed in is echoed back as the current question.
        assertEquals("q101005", paper.getCurrent());
        List<String> chapters = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        // Chapters and their questions are flattened in order, so the chapter assertion also
        // checks their order.
        for (PaperChapter chapter : paper.getChapterList()) {
            chapters.add(chapter.getChapter().getName());
            for (BaseQuestionData q : chapter.getQuestions()) {
                codes.add(q.getCode());
            }
        }
        assertEquals(List.of("施工管理", "施工成本管理", "施工进度控制"), chapters);
        assertEquals(7, codes.size());
        assertTrue(!codes.contains("q101008"));
        // A null current code is accepted for the VIP paper; its first chapter holds exactly one
        // question.
        assertEquals(1, LocalQuestionDao.INSTANCE.getVipPaperChapters(101L, null).getChapterList().get(0).getQuestions().size());
        assertEquals("建设工程施工管理", LocalQuestionDao.INSTANCE.getLabel(101L).getName());
        // An unknown label gives null rather than an exception.
        assertNull(LocalQuestionDao.INSTANCE.getLabel(999L));
    }
}
