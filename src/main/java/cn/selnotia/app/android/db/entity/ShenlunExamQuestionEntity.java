/*
 * Stores one question's answer within an exam, identified by examId and code, together with the
 * elapsed time and a mark flag. Unlike QuestionStatusEntity, it extends IdEntity directly and
 * defines no equals or hashCode of its own.
 */
package cn.selnotia.app.android.db.entity;

import cn.callalin.android.core.db.IdEntity;

public class ShenlunExamQuestionEntity extends IdEntity {

    /**
     * 考试ID
     */
    public long examId;

    /**
     * 题目CODE
     */
    public String code;

    /**
     * 用户答案
     */
    public String answer;

    /**
     * 耗时
     */
    public long elapsed;

    /**
     * 是否标记
     */
    public boolean mark;

    public String getAnswer() {
        return answer;
    }

    public String getCode() {
        return code;
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getExamId() {
        return examId;
    }

    /**
     * Uses the is prefix to match the boolean mark field, and returns false until setMark(true) is
     * called.
     */
    public boolean isMark() {
        return mark;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCode(String code) {
        this.code = code;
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
}
