/*
 * Groups a paper id, its ChapterData and the questions under that chapter. dumpChapter builds a
 * placeholder with paperId -1, chapter id -1 and name DUMP, and isDumpChapter recognises that
 * shape, so the two must change together.
 */
package cn.selnotia.app.android.model.entity.answer;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷章节相关
 */
public class PaperChapter implements Serializable {

    public ChapterData chapter;
    public long paperId;
    public List<BaseQuestionData> questions;


    /**
     * questions stays null in the placeholder, so code that iterates it must handle null.
     */
    public static PaperChapter dumpChapter() {
        PaperChapter chapter = new PaperChapter();
        chapter.setPaperId(-1L);
        ChapterData chapterData = new ChapterData();
        chapterData.setChapterId(-1L);
        chapterData.setName("DUMP");
        chapter.setChapter(chapterData);
        return chapter;
    }

    public ChapterData getChapter() {
        return chapter;
    }

    public long getPaperId() {
        return paperId;
    }

    public List<BaseQuestionData> getQuestions() {
        return questions;
    }

    /**
     * Excluded from fastjson in both directions, so this is-getter is neither written out as a
     * dumpChapter property nor set from input.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isDumpChapter() {
        // && binds tighter than ||, so paperId -1 with a null chapter counts as the placeholder.
        // With a chapter present, both id -1 and name DUMP are required, so a chapter named
        // anything else returns false.
        return paperId == -1L && (chapter == null || chapter.getChapterId() == -1 && "DUMP".equals(chapter.getName()));
    }

    public void setChapter(ChapterData chapter) {
        this.chapter = chapter;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setQuestions(List<BaseQuestionData> questions) {
        this.questions = questions;
    }
}
