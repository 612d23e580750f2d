/*
 * Stores one question's state within an exam, identified by examId and code. It holds answer,
 * draft, elapsed time, chapter name and id, status, style and a mark flag. These fields repeat
 * ones found in QuestionStatusEntity and ShenlunExamQuestionEntity instead of inheriting them, so
 * a change to either of those classes does not reach this one. No method checks one field against
 * another.
 */
package cn.selnotia.app.android.db.entity;

import cn.callalin.android.core.db.IdEntity;

public class XingceExamQuestionEntity extends IdEntity {

    /**
     * 考试ID
     */
    public long examId;

    /**
     * 题目CODE
     */
    public String code;

    /**
     * 答案
     */
    public String answer;

    /**
     * 耗时
     */
    public long elapsed;

    /**
     * 章节名称
     */
    public String chapterName;

    /**
     * 章节ID
     */
    public long chapterId;

    /**
     * 状态
     */
    public int status = 0;

    /**
     * 风格
     */
    public int style;

    /**
     * 草稿
     */
    public String draft;

    /**
     * 是否标记
     */
    public boolean mark;

    public String getAnswer() {
        return answer;
    }

    /**
     * chapterId and chapterName are set independently; nothing keeps them describing the same
     * chapter.
     */
    public long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getCode() {
        return code;
    }

    public String getDraft() {
        return draft;
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getExamId() {
        return examId;
    }

    /**
     * Returns 0 until setStatus is called, since the field starts at 0.
     */
    public int getStatus() {
        return status;
    }

    public int getStyle() {
        return style;
    }

    public boolean isMark() {
        return mark;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
