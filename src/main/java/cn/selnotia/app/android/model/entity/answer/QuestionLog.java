/*
 * Pairs a question code with a log id. Both can be set through setters after the no-argument
 * constructor, or at once through the two-argument one.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

/**
 * 申论题抽取的ID信息
 */
public class QuestionLog implements Serializable {

    public String code;
    public String logId;

    /**
     * Needed explicitly because the two-argument constructor would otherwise remove the implicit
     * default one.
     */
    public QuestionLog() {
    }

    public String getCode() {
        return code;
    }

    public String getLogId() {
        return logId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public QuestionLog(String code, String logId) {
        this.code = code;
        this.logId = logId;
    }
}
