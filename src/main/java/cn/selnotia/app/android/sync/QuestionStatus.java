package cn.selnotia.app.android.sync;

import java.io.Serializable;

/**
 * One answer as sent to the server: the question, the answer, its status (0 blank, 1 right,
 * 2 wrong), the time spent and the label.
 */
public class QuestionStatus implements Serializable {
    public String code;
    public String answer;
    public int status;
    public long elapsed;
    public long labelId;
    public long tagId;

    public QuestionStatus() {
    }

    public QuestionStatus(String code, String answer, int status, long elapsed, long labelId) {
        this.code = code;
        this.answer = answer;
        this.status = status;
        this.elapsed = elapsed;
        this.labelId = labelId;
    }

    public String getCode() {
        return code;
    }

    public String getAnswer() {
        return answer;
    }

    public int getStatus() {
        return status;
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getLabelId() {
        return labelId;
    }
}
