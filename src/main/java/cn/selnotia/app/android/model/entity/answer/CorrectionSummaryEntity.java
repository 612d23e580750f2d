/*
 * Carries the headline of a correction: log id, creation time, corrected flag and three score
 * figures. It uses the same field names as CorrectionDetailEntity but holds none of its answer
 * text, keyword positions or score structures. Every accessor reads or writes one public field,
 * and nothing converts between the two classes.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

public class CorrectionSummaryEntity implements Serializable {
    public long createTime;
    public boolean corrected;
    public String logId;
    public float score;
    /**
     * Stored as given, not computed from score and totalScore.
     */
    public float scoringRate;
    public float totalScore;

    public long getCreateTime() {
        return createTime;
    }

    public String getLogId() {
        return logId;
    }

    public float getScore() {
        return score;
    }

    public float getScoringRate() {
        return scoringRate;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public boolean isCorrected() {
        return corrected;
    }

    public void setCorrected(boolean corrected) {
        this.corrected = corrected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoringRate(float scoringRate) {
        this.scoringRate = scoringRate;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
