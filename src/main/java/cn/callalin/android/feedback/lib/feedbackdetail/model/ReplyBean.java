package cn.callalin.android.feedback.lib.feedbackdetail.model;

/**
 * One message in a feedback ticket, from the user or from support.
 */
public class ReplyBean {
    public String content;
    public long createTime;
    public boolean fromUser;
}
