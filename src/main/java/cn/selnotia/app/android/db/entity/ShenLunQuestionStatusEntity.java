/*
 * Extends QuestionStatusEntity with a string logId, which the inherited equals and hashCode
 * ignore.
 */
package cn.selnotia.app.android.db.entity;

public class ShenLunQuestionStatusEntity extends QuestionStatusEntity {

    /**
     * 答题记录ID
     */
    public String logId;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
