/*
 * Carries the outcome of one submitted exam as plain data: each value is a public field with a
 * matching getter and setter, so code may read or write either way and sees the same state.
 * Nothing here computes or checks anything, and every count, ratio and score is kept exactly as
 * set. Because the class is Serializable, writing it out also writes itemList, so that list and
 * every CategoryData in it must be serializable too.
 */
package cn.selnotia.app.android.sync;

import cn.selnotia.app.android.model.entity.answer.CategoryData;

import java.io.Serializable;
import java.util.List;

/**
 * The server's result of one submitted exam: score, counts, time and the per-category breakdown.
 */
public class ExamResultResponse implements Serializable {
    public String uuid;
    public long labelId;
    public long paperId;
    public String examType;
    public String examName;
    public long createTime;
    /**
     * score and totalScore are floats while correctRatio and difficulty are doubles, so copying
     * values between them widens or narrows precision.
     */
    public float score;
    public float totalScore;
    /**
     * Kept apart from correctCount and questionCount and never recomputed, so code that changes
     * the counts has to set the ratio as well.
     */
    public double correctRatio;
    public boolean corrected;
    public String title;
    public int titleType;
    public double difficulty;
    public int questionCount;
    public int answeredCount;
    public int correctCount;
    public long elapsed;
    /**
     * Null until set. The getter and setter pass this same list reference, so a change made
     * through either side shows in the object.
     */
    public List<CategoryData> itemList;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public double getCorrectRatio() {
        return correctRatio;
    }

    public void setCorrectRatio(double correctRatio) {
        this.correctRatio = correctRatio;
    }

    public boolean isCorrected() {
        return corrected;
    }

    public void setCorrected(boolean corrected) {
        this.corrected = corrected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public void setAnsweredCount(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public List<CategoryData> getItemList() {
        return itemList;
    }

    public void setItemList(List<CategoryData> itemList) {
        this.itemList = itemList;
    }
}
