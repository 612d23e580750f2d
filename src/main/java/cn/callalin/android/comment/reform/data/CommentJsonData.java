/*
 * Serializable tree of one comment: its place token and topic, text, author and zan state, with
 * nested replies in replyList and an optional quoted comment. ZanPresenter changes zanCount and
 * zanable in place when the user taps, so every model that holds this same object sees the new
 * values. CommentTitleModel reads author and jinghua for the header.
 */
package cn.callalin.android.comment.reform.data;

import java.io.Serializable;
import java.util.List;

/**
 * A comment (dianping) under a place token and topic, or one of its replies; a reply may quote
 * another reply.
 */
public class CommentJsonData implements Serializable {
    private long id;
    private String placeToken;
    private String topic;
    private String content;
    private String location;
    /**
     * May be null; the avatar and name models check for null before reading from it.
     */
    private AuthorJsonData author;
    /**
     * Copied into the header only for top-level comments; reply headers always show false.
     */
    private boolean jinghua;
    /**
     * ZanPresenter changes this before its request: for example 5 becomes 6 on a zan, and a later
     * cancel brings it back to 5.
     */
    private int zanCount;
    /**
     * Starts as true, meaning the current user may still zan. It is false once zanned, and
     * ZanPresenter then shows the thumb as selected.
     */
    private boolean zanable = true;
    private int replyCount;
    /**
     * Nested replies of the same type. It stays null unless set, so readers must handle null as
     * well as empty.
     */
    private List<CommentJsonData> replyList;
    private CommentJsonData quote;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPlaceToken() {
        return placeToken;
    }

    public void setPlaceToken(String placeToken) {
        this.placeToken = placeToken;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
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

    public AuthorJsonData getAuthor() {
        return author;
    }

    public void setAuthor(AuthorJsonData author) {
        this.author = author;
    }

    public boolean isJinghua() {
        return jinghua;
    }

    public void setJinghua(boolean jinghua) {
        this.jinghua = jinghua;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public boolean isZanable() {
        return zanable;
    }

    public void setZanable(boolean zanable) {
        this.zanable = zanable;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<CommentJsonData> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentJsonData> replyList) {
        this.replyList = replyList;
    }

    public CommentJsonData getQuote() {
        return quote;
    }

    public void setQuote(CommentJsonData quote) {
        this.quote = quote;
    }
}
