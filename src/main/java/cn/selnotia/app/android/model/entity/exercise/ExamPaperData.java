/*
 * A Serializable bean for one paper of a label. It carries the paper id, the id of the label it
 * belongs to, name, year, question count, duration, exam type and exam count, each with a plain
 * getter and setter.
 */
package cn.selnotia.app.android.model.entity.exercise;

import java.io.Serializable;

/**
 * One exam paper of a label: a past paper or a mock paper.
 */
public class ExamPaperData implements Serializable {
    public long paperId;
    public long labelId;
    public String name;
    public int year;
    public int questionCount;
    /**
     * duration is a long whose unit this class does not fix; callers decide how to show it.
     */
    public long duration;
    /**
     * examType is a free string that this class does not check against any set of values.
     */
    public String examType;
    /**
     * examCount is a separate int from questionCount; nothing here links the two.
     */
    public int examCount;

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }
}
