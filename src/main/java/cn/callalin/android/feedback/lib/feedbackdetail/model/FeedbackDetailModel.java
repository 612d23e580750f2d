package cn.callalin.android.feedback.lib.feedbackdetail.model;

import java.util.List;

/**
 * A feedback ticket with its messages.
 */
public class FeedbackDetailModel {
    public String ticketId;
    public String content;
    public List<ReplyBean> replyList;
}
