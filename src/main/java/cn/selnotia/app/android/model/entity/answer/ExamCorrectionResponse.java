/*
 * Describes one correction run over a whole set of questions. Log id, title, titleType, the
 * overall score figures and the support flag sit at the top level. questionCorrections holds one
 * QuestionCorrection per question, each with its own code, log id, score and status. Every
 * accessor reads or writes one public field, so nothing sums the per-question scores into score or
 * checks that score stays within totalScore.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;
import java.util.List;

/**
 * 一键批阅 申论历史批改结果
 */
public class ExamCorrectionResponse implements Serializable {

    public String logId;
    public float score;
    /**
     * Declared double here, while CorrectionDetailEntity and CorrectionSummaryEntity store
     * scoringRate as float.
     */
    public double scoringRate;
    public String title;
    public int titleType;
    /**
     * May be null, and the getter returns this list itself rather than a copy.
     */
    public List<QuestionCorrection> questionCorrections;
    public float totalScore;
    public boolean supportCorrection;

    public String getLogId() {
        return logId;
    }

    public List<QuestionCorrection> getQuestionCorrections() {
        return questionCorrections;
    }

    public float getScore() {
        return score;
    }

    public double getScoringRate() {
        return scoringRate;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleType() {
        return titleType;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public boolean isSupportCorrection() {
        return supportCorrection;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setQuestionCorrections(List<QuestionCorrection> questionCorrections) {
        this.questionCorrections = questionCorrections;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoringRate(double scoringRate) {
        this.scoringRate = scoringRate;
    }

    public void setSupportCorrection(boolean supportCorrection) {
        this.supportCorrection = supportCorrection;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
