package cn.callalin.android.saturn.owners.publish;

import java.io.Serializable;
import java.util.List;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * What the owner publish page opens with: the topic type (100 topic, 105 question), its tag, the
 * texts and hints, and where to go once published (null: stay on the list); advanced: written as an
 * advanced note (EditNoteFragment).
 */
public class OwnerNewTopicParams implements Serializable {
    public enum RedirectLocation {
        TOPIC, TAG
    }

    public final int topicType;
    public final long tagId;
    public String title;
    public String content;
    public String titleHint;
    public String contentHint;
    public boolean titleEditable = true;
    public boolean contentEditable = true;
    public List<TagDetailJsonData> tags;
    public RedirectLocation redirect;
    public String from;
    public boolean advanced;

    public OwnerNewTopicParams(int topicType, long tagId) {
        this.topicType = topicType;
        this.tagId = tagId;
    }
}
