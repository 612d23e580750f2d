/*
 * One finished exam as a Serializable bean: a uuid string, exam name, score out of totalScore,
 * creation time and elapsed time, each with a plain getter and setter.
 */
package cn.selnotia.app.android.model.entity.exercise;

import java.io.Serializable;

/**
 * One finished exam of the user, as listed in the report.
 */
public class SimpleExamResultData implements Serializable {
    public String uuid;
    public String examName;
    /**
     * score and totalScore are stored as separate floats, and any percentage is left to the
     * caller; for example, 72 of 100 gives 72%.
     */
    public float score;
    public float totalScore;
    /**
     * createTime and elapsed are longs whose units this class does not fix.
     */
    public long createTime;
    public long elapsed;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
}
