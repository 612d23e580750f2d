/*
 * Holds one row of an article list: private fields behind accessors, plus public fields for the
 * card, author, images and bind data that callers read directly. isAd, tag and uploadEntity are
 * transient, so Java serialization skips them and a deserialized copy has false and null there.
 * The other fields are serialized, so the BindResource they hold must be serializable for writing
 * to succeed.
 */
package cn.callalin.android.qichetoutiao.lib.entity;

import cn.callalin.android.qichetoutiao.lib.bind2.BindResource;
import cn.callalin.android.saturn.learn.choice.jx.entity.BindUploadEntity;

import java.io.Serializable;

/**
 * One row of an article list. type: 1 article, 3 video, 4 album; 13 and 14 are list markers.
 */
public class ArticleListEntity implements Serializable {
    private long articleId;
    /**
     * A new row counts as an article, type 1, until setType says otherwise; commentCount likewise
     * starts at 0.
     */
    private Integer type = 1;
    private long categoryId;
    private Integer commentCount = 0;
    private long upCount;
    private long downCount;
    /**
     * duration and profileDisplayType are primitives, 0 when never set.
     */
    private int duration;
    private int profileDisplayType;
    private String title;
    private String source;
    private String coverImage;
    private String content;
    private String shareLink;
    private long publishTime;
    public long cardId;
    public long weMediaId;
    /**
     * images and sourceUrls stay null until assigned.
     */
    public String[] images;
    public String[] sourceUrls;
    public boolean isRecommendFixd;
    public String bindKey;
    public String bindApp;
    public BindResource bindResource;
    public transient boolean isAd;
    public transient Object tag;
    public transient BindUploadEntity uploadEntity;

    public long getArticleId() { return articleId; }
    public void setArticleId(long articleId) { this.articleId = articleId; }
    public Integer getType() { return type; }
    /**
     * Accepts null, after which getType returns null and unboxing it throws NullPointerException.
     */
    public void setType(Integer type) { this.type = type; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public Integer getCommentCount() { return commentCount; }
    public void setCommentCount(Integer commentCount) { this.commentCount = commentCount; }
    public long getUpCount() { return upCount; }
    public void setUpCount(long upCount) { this.upCount = upCount; }
    public long getDownCount() { return downCount; }
    public void setDownCount(long downCount) { this.downCount = downCount; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getProfileDisplayType() { return profileDisplayType; }
    public void setProfileDisplayType(int profileDisplayType) { this.profileDisplayType = profileDisplayType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getCoverImage() { return coverImage; }
    public void setCoverImage(String coverImage) { this.coverImage = coverImage; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getShareLink() { return shareLink; }
    public void setShareLink(String shareLink) { this.shareLink = shareLink; }
    public long getPublishTime() { return publishTime; }
    /**
     * Takes a primitive, so unlike ArticleEntity's publishTime this one can't hold null.
     */
    public void setPublishTime(long publishTime) { this.publishTime = publishTime; }
}
