/*
 * Base for reply rows: the parent keeps the row type, and the reply's data sits in a final field.
 * Subclasses choose the type and read the reply back through getCommentListJsonData.
 */
package cn.callalin.android.saturn.core.refactor.detail.model;

import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;

/**
 * A reply on a topic's detail page.
 */
public abstract class TopicDetailBaseCommentViewModel extends TopicDetailBaseViewModel {
    private final CommentListJsonData commentListJsonData;

    protected TopicDetailBaseCommentViewModel(TopicItemType type, CommentListJsonData commentListJsonData) {
        super(type);
        this.commentListJsonData = commentListJsonData;
    }

    public CommentListJsonData getCommentListJsonData() {
        return commentListJsonData;
    }
}
