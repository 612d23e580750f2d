package cn.callalin.android.saturn.owners.publish.model;

import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.owners.publish.OwnerNewTopicParams;

/**
 * The draft being written on the owner publish page, with the params the page opened with.
 */
public class OwnerNewTopicDraftModel {
    public final OwnerNewTopicParams params;
    public final DraftData draftData;

    public OwnerNewTopicDraftModel(OwnerNewTopicParams params, DraftData draftData) {
        this.params = params;
        this.draftData = draftData;
    }
}
