/*
 * Serializable summary of question progress and the latest exam: finished and total question
 * counts, plus that exam's finish time, score and elapsed value. Every field is set and read as
 * given.
 */
package cn.selnotia.app.android.main.model;

import java.io.Serializable;

public class UserExerciseSummary implements Serializable {
    /**
     * finishedQuestionCount and totalQuestionCount are stored independently; nothing here keeps
     * finished at or below total.
     */
    public int finishedQuestionCount;
    public int totalQuestionCount;
    public long latestExamFinishTime;
    /**
     * The score is a float here, while UserExerciseCount stores its last exam score as a double.
     */
    public float latestExamScore;
    public long latestExamElapsed;

    public int getFinishedQuestionCount() {
        return finishedQuestionCount;
    }

    public long getLatestExamElapsed() {
        return latestExamElapsed;
    }

    public long getLatestExamFinishTime() {
        return latestExamFinishTime;
    }

    public float getLatestExamScore() {
        return latestExamScore;
    }

    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setFinishedQuestionCount(int finishedQuestionCount) {
        this.finishedQuestionCount = finishedQuestionCount;
    }

    public void setLatestExamElapsed(long latestExamElapsed) {
        this.latestExamElapsed = latestExamElapsed;
    }

    public void setLatestExamFinishTime(long latestExamFinishTime) {
        this.latestExamFinishTime = latestExamFinishTime;
    }

    public void setLatestExamScore(float latestExamScore) {
        this.latestExamScore = latestExamScore;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }
}
