/*
 * Records the answer state of one question, keyed by its code, with answer, editable answer,
 * draft, status and elapsed time. Instances are Serializable and compare by the inherited identity
 * check plus the code.
 */
package cn.selnotia.app.android.db.entity;

import cn.callalin.android.core.db.IdEntity;

import java.io.Serializable;
import java.util.Objects;

public class QuestionStatusEntity extends IdEntity implements Serializable {

    /**
     * 题目code
     */
    public String code;

    /**
     * 答案
     */
    public String answer;

    /**
     * 可编辑的答案
     */
    public String editableAnswer;

    /**
     * 草稿
     */
    public String draft;

    /**
     * 状态
     */
    public int status = 0;

    /**
     * 已用时间
     */
    public long elapsed = 0;

    /**
     * Equal only when o is a QuestionStatusEntity (subclasses included), IdEntity's equals accepts
     * it and the codes match; two null codes count as equal, and answer, draft, status and elapsed
     * are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuestionStatusEntity)) return false;
        if (!super.equals(o)) return false;
        QuestionStatusEntity that = (QuestionStatusEntity) o;
        return Objects.equals(getCode(), that.getCode());
    }

    public String getAnswer() {
        return answer;
    }

    public String getCode() {
        return code;
    }

    public String getDraft() {
        return draft;
    }

    public String getEditableAnswer() {
        return editableAnswer;
    }

    public long getElapsed() {
        return elapsed;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Combines the inherited hash with the code so that objects equal under equals share a hash;
     * changing code while the object is a HashMap key or in a HashSet makes later lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getCode());
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setEditableAnswer(String editableAnswer) {
        this.editableAnswer = editableAnswer;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
