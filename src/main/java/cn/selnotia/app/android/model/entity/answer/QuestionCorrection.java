/*
 * Records one question's entry in ExamCorrectionResponse.questionCorrections: its code, exercise
 * log id, score and an int status.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

public class QuestionCorrection implements Serializable {

    public String code;
    public String exerciseLogId;
    public float score;
    /**
     * Stored as a raw int with no constants or checks in this class, and 0 when unset.
     */
    public int status;

    public String getCode() {
        return code;
    }

    public String getExerciseLogId() {
        return exerciseLogId;
    }

    public float getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExerciseLogId(String exerciseLogId) {
        this.exerciseLogId = exerciseLogId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
