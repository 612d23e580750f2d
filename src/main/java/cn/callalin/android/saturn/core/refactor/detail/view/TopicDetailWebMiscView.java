package cn.callalin.android.saturn.core.refactor.detail.view;

import android.content.Context;
import android.widget.TextView;

import cn.callalin.android.saturn.module.topic.detail.item.TopicDetailCommonView;

/**
 * A topic with, under it, the follow button for its writer (attentionEnabled while the reader
 * may still follow) and the links to its tag and its subject.
 */
public class TopicDetailWebMiscView extends TopicDetailCommonView {
    public final TextView tvAttention;
    public final TextView tvTag;
    public final TextView tvSubject;
    public boolean attentionEnabled;

    public TopicDetailWebMiscView(Context context) {
        super(context);
        tvAttention = add(context);
        tvAttention.setPadding(24, 8, 24, 8);
        tvTag = add(context);
        tvTag.setText("进入标签");
        tvSubject = add(context);
        tvSubject.setText("进入专题");
    }
}
