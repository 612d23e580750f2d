/*
 * Plain holder for one reply: ids, time, counts, flags, text, author and images, each with a
 * getter and setter that store and return values unchanged and check nothing. Unset fields read 0,
 * false or null.
 */
package cn.callalin.android.saturn.core.api.data.list;

import cn.callalin.android.saturn.sdk.model.ImageData;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;
import java.io.Serializable;
import java.util.List;

/**
 * A reply to a topic (replyCommentId: the reply it answers, 0 for none).
 */
public class CommentListJsonData implements Serializable {
    private long commentId;
    /**
     * topicId ties the reply to its topic; commentId identifies the reply itself and is the value
     * another reply's replyCommentId points at.
     */
    private long topicId;
    private long replyCommentId;
    /**
     * A long whose unit is not fixed here; it is stored as given.
     */
    private long createTime;
    /**
     * An int stored as given; nothing here decodes it.
     */
    private int commentOperation;
    /**
     * zanCount and zanable are set separately, so changing one leaves the other as it was.
     */
    private int zanCount;
    /**
     * floor is an int set from outside; nothing here numbers or orders replies.
     */
    private int floor;
    private String content;
    private String location;
    private boolean zanable;
    private boolean best;
    /**
     * Null unless set.
     */
    private UserSimpleJsonData author;
    /**
     * May be null as well as empty, since no list is created by default.
     */
    private List<ImageData> imageList;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCommentOperation() {
        return commentOperation;
    }

    public void setCommentOperation(int commentOperation) {
        this.commentOperation = commentOperation;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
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

    public boolean isZanable() {
        return zanable;
    }

    public void setZanable(boolean zanable) {
        this.zanable = zanable;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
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
}
