/*
 * Holds a list of questions together with a current string. It can be built empty and filled
 * through setters, or built in one step through the two-argument constructor.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;
import java.util.List;

/**
 * 套题当前的题
 */
public class QuestionCodesWithCurrentEntity implements Serializable {
    public String current;
    public List<BaseQuestionData> questions;

    /**
     * Declared explicitly because the two-argument constructor would otherwise remove Java's
     * implicit no-argument one.
     */
    public QuestionCodesWithCurrentEntity() {
    }

    public String getCurrent() {
        return current;
    }

    public List<BaseQuestionData> getQuestions() {
        return questions;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setQuestions(List<BaseQuestionData> questions) {
        this.questions = questions;
    }

    /**
     * Stores both references as given, so later changes to the caller's list also show here.
     */
    public QuestionCodesWithCurrentEntity(List<BaseQuestionData> questions, String current) {
        this.questions = questions;
        this.current = current;
    }
}
