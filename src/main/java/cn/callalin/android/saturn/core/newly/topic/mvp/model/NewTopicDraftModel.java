package cn.callalin.android.saturn.core.newly.topic.mvp.model;

import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * What the new topic page edits: its launch params and the draft being written.
 */
public class NewTopicDraftModel implements BaseModel {
    public final NewTopicParams params;
    public DraftData draftData;

    public NewTopicDraftModel(NewTopicParams params, DraftData draftData) {
        this.params = params;
        this.draftData = draftData;
    }
}
