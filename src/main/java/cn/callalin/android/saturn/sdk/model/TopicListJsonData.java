/*
 * Serializable bean of one topic as a list row: long ids and a time, int counts and type, text
 * fields, four flags, an author, and lists of ImageData and TagDetailJsonData. Each accessor
 * stores or returns its value as given, so a list is shared with the caller and may be null. No
 * field is derived from another here: commentCount is not tied to any list, and bestCommentId is
 * only an id.
 */
package cn.callalin.android.saturn.sdk.model;

import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;
import java.io.Serializable;
import java.util.List;

/**
 * A topic as lists show it.
 */
public class TopicListJsonData implements Serializable {
    private long topicId;
    private long tagId;
    private long subjectId;
    /**
     * Stored as a long with no conversion; 0 means it was never set.
     */
    private long createTime;
    /**
     * 0 when unset; nothing here checks that the id belongs to one of this topic's comments.
     */
    private long bestCommentId;
    private int topicType;
    private int commentCount;
    private int zanCount;
    private int viewCount;
    private String title;
    private String content;
    private String summary;
    /**
     * Kept as an opaque string; this class neither parses it nor checks its form.
     */
    private String extraData;
    private String location;
    /**
     * Four independent flags, all false by default, so an unset topic reads as not hot and not
     * essence.
     */
    private boolean favorable;
    private boolean zanable;
    private boolean hot;
    private boolean essence;
    private UserSimpleJsonData author;
    /**
     * Entries built from a single URL share one Image between their list and detail versions.
     */
    private List<ImageData> imageList;
    /**
     * Entries compare by TagDetailJsonData.equals, that is by tag id, or by name when the id is 0,
     * so contains and remove find a tag through any other object with the same id.
     */
    private List<TagDetailJsonData> tagList;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getBestCommentId() {
        return bestCommentId;
    }

    public void setBestCommentId(long bestCommentId) {
        this.bestCommentId = bestCommentId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isFavorable() {
        return favorable;
    }

    public void setFavorable(boolean favorable) {
        this.favorable = favorable;
    }

    public boolean isZanable() {
        return zanable;
    }

    public void setZanable(boolean zanable) {
        this.zanable = zanable;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isEssence() {
        return essence;
    }

    public void setEssence(boolean essence) {
        this.essence = essence;
    }

    public UserSimpleJsonData getAuthor() {
        return author;
    }

    public void setAuthor(UserSimpleJsonData author) {
        this.author = author;
    }

    public List<ImageData> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageData> imageList) {
        this.imageList = imageList;
    }

    public List<TagDetailJsonData> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagDetailJsonData> tagList) {
        this.tagList = tagList;
    }
}
