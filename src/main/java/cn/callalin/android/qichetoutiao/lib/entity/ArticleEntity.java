/*
 * Holds one article's detail in private fields behind getters and setters, plus two public fields
 * for the saved reading position. It is Serializable and none of its fields is transient, so the
 * related rows and the car series must hold serializable objects for Java serialization to
 * succeed. publishTime, lockType, commentCount and mainSerials are boxed with a 0 default, so
 * their getters return 0 until a setter stores another value, null included. firstPosition and
 * scrollY start null.
 */
package cn.callalin.android.qichetoutiao.lib.entity;

import cn.callalin.android.qichetoutiao.lib.detail.CarSerials;

import java.io.Serializable;
import java.util.List;

/**
 * An article's detail. content is the article's HTML body; mediaContent the video of a video
 * article, as JSON {videos:[{url, description}], imgUrl, length}.
 */
public class ArticleEntity implements Serializable {
    private long articleId;
    private long categoryId;
    private String title;
    private String source;
    private String summary;
    private String content;
    /**
     * Holds the JSON as text, so reading the videos means parsing this string first.
     */
    private String mediaContent;
    private String downloadInfo;
    private String sourceUrl;
    private boolean showSourceUrl;
    private String shareLink;
    /**
     * unboxing getPublishTime() can't throw unless setPublishTime(null) has been called.
     */
    private Long publishTime = 0L;
    private Integer lockType = 0;
    private Integer commentCount = 0;
    private Integer mainSerials = 0;
    private long upCount;
    private long downCount;
    private long authorMcId;
    private long weMediaId;
    private String weMediaName;
    /**
     * The list setters and getters store and return the lists as given, without copying, so edits
     * through a returned list change this entity.
     */
    private List<String> images;
    private List<String> tags;
    private List<ArticleListEntity> related;
    private List<CarSerials> cars;
    private String channelUrl;
    /** Where the reader left the page, restored when it opens again. */
    public Integer firstPosition;
    /**
     * Starts null like firstPosition; the pair is public and has no accessors.
     */
    public Integer scrollY;

    public long getArticleId() { return articleId; }
    public void setArticleId(long articleId) { this.articleId = articleId; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMediaContent() { return mediaContent; }
    public void setMediaContent(String mediaContent) { this.mediaContent = mediaContent; }
    public String getDownloadInfo() { return downloadInfo; }
    public void setDownloadInfo(String downloadInfo) { this.downloadInfo = downloadInfo; }
    public String getSourceUrl() { return sourceUrl; }
    public void setSourceUrl(String sourceUrl) { this.sourceUrl = sourceUrl; }
    /**
     * Uses the get prefix for a boolean, so code that matches property names needs
     * getShowSourceUrl, not isShowSourceUrl.
     */
    public boolean getShowSourceUrl() { return showSourceUrl; }
    public void setShowSourceUrl(boolean showSourceUrl) { this.showSourceUrl = showSourceUrl; }
    public String getShareLink() { return shareLink; }
    public void setShareLink(String shareLink) { this.shareLink = shareLink; }
    public Long getPublishTime() { return publishTime; }
    /**
     * Accepts null, which replaces the 0 default and makes getPublishTime return null.
     */
    public void setPublishTime(Long publishTime) { this.publishTime = publishTime; }
    /**
     * lockType, commentCount and mainSerials work the same way: each setter can store null over
     * the 0 default.
     */
    public Integer getLockType() { return lockType; }
    public void setLockType(Integer lockType) { this.lockType = lockType; }
    public Integer getCommentCount() { return commentCount; }
    public void setCommentCount(Integer commentCount) { this.commentCount = commentCount; }
    public Integer getMainSerials() { return mainSerials; }
    public void setMainSerials(Integer mainSerials) { this.mainSerials = mainSerials; }
    public long getUpCount() { return upCount; }
    public void setUpCount(long upCount) { this.upCount = upCount; }
    public long getDownCount() { return downCount; }
    public void setDownCount(long downCount) { this.downCount = downCount; }
    public long getAuthorMcId() { return authorMcId; }
    public void setAuthorMcId(long authorMcId) { this.authorMcId = authorMcId; }
    public long getWeMediaId() { return weMediaId; }
    public void setWeMediaId(long weMediaId) { this.weMediaId = weMediaId; }
    public String getWeMediaName() { return weMediaName; }
    public void setWeMediaName(String weMediaName) { this.weMediaName = weMediaName; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
    public List<ArticleListEntity> getRelated() { return related; }
    public void setRelated(List<ArticleListEntity> related) { this.related = related; }
    public List<CarSerials> getCars() { return cars; }
    public void setCars(List<CarSerials> cars) { this.cars = cars; }
    public String getChannelUrl() { return channelUrl; }
    public void setChannelUrl(String channelUrl) { this.channelUrl = channelUrl; }
}
