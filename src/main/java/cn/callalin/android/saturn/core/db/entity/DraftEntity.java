/*
 * Stored row for one unpublished topic or reply, mostly getters and setters. Tags are kept in the
 * tags field as a JSON array and are parsed again on each getTagList call. appendTag parses the
 * array, skips a duplicate and serializes it again. The quote is held in the transient
 * quoteDataEntity and goes into quoteData only when parseQuoteData2Json is called, so that call
 * must come before saving if the quote should be kept.
 */
package cn.callalin.android.saturn.core.db.entity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.db.IdEntity;
import cn.callalin.android.saturn.core.api.data.topic.PublishTopicTag;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * A topic or reply not yet published. A reply has a topic id (commentId: the reply it answers,
 * 0 for the topic itself); type 1 is about to be sent, 2 kept as a draft.
 */
public class DraftEntity extends IdEntity {
    /**
     * Stays 0 for a topic draft, which is what DraftDb.loadTopicDraft queries for.
     */
    private long topicId;
    private long commentId;
    /**
     * Matched as "1" or "0" by DraftDb's reply queries.
     */
    private boolean append;
    private long createTime;
    private int publishTopicType;
    private boolean hostReply;
    private int pageFrom;
    private String title;
    private String content;
    private String location;
    private int publishSuccessAction;
    /**
     * Matched by DraftDb.loadSendReplyTopicDraft.
     */
    private int type;
    private String contentInsertBefore;
    private String extraData;
    private long tagId;
    private String audioPath;
    /**
     * There is no setter; parseQuoteData2Json is the only way this field is written here.
     */
    private String quoteData;
    /** The tags, as JSON of PublishTopicTag. */
    private String tags;
    private boolean pub;
    /**
     * Java serialization skips this field, so only its JSON copy in quoteData goes along.
     */
    public transient QuoteDataEntity quoteDataEntity;

    public void parseQuoteData2Json() {
        // A null quote clears the stored JSON.
        quoteData = quoteDataEntity == null ? null : JSON.toJSONString(quoteDataEntity);
    }

    public List<PublishTopicTag> getTagList() {
        // A null tags field gives an empty list. Every call returns a new list, so changing it has
        // no effect unless it is written back through setTags or appendTag.
        List<PublishTopicTag> list = tags == null ? null : JSON.parseArray(tags, PublishTopicTag.class);
        return list == null ? new ArrayList<PublishTopicTag>() : list;
    }

    /**
     * A tag already there (same id, or same name when it has none) is not added twice.
     */
    public void appendTag(PublishTopicTag tag) {
        List<PublishTopicTag> list = getTagList();
        for (PublishTopicTag t : list) {
            // When the new tag has an id above 0, only ids are compared. Otherwise names are
            // compared, and a tag with id 0 and a null name is always added. For example, with
            // tags {id 5} and {id 0, name "A"}: id 5 is skipped, name "A" with id 0 is skipped,
            // and id 7 is added.
            if (tag.getTagId() > 0 ? t.getTagId() == tag.getTagId() : tag.getTagName() != null && tag.getTagName().equals(t.getTagName())) {
                return;
            }
        }
        list.add(tag);
        // The whole list is written again as JSON, with the new tag last.
        tags = JSON.toJSONString(list);
    }

    public void appendTag(TagDetailJsonData tag) {
        // Copies id, name and type into a PublishTopicTag, then applies the same duplicate check.
        appendTag(new PublishTopicTag(tag.getTagId(), tag.getTagName(), tag.getTagType()));
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public boolean isAppend() {
        return append;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPublishTopicType() {
        return publishTopicType;
    }

    public void setPublishTopicType(int publishTopicType) {
        this.publishTopicType = publishTopicType;
    }

    public boolean isHostReply() {
        return hostReply;
    }

    public void setHostReply(boolean hostReply) {
        this.hostReply = hostReply;
    }

    public int getPageFrom() {
        return pageFrom;
    }

    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPublishSuccessAction() {
        return publishSuccessAction;
    }

    public void setPublishSuccessAction(int publishSuccessAction) {
        this.publishSuccessAction = publishSuccessAction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContentInsertBefore() {
        return contentInsertBefore;
    }

    public void setContentInsertBefore(String contentInsertBefore) {
        this.contentInsertBefore = contentInsertBefore;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getQuoteData() {
        return quoteData;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        // Replaces the JSON as given, with no parsing or duplicate check.
        this.tags = tags;
    }

    public boolean isPub() {
        return pub;
    }

    public void setPub(boolean pub) {
        this.pub = pub;
    }
}
