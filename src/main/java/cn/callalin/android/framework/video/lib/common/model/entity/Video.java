/*
 * Holds one video's server fields and, in transient fields, the ad handlers attached on the
 * device. The is and has methods combine the two, and the display getters supply fallbacks when
 * the author's name or the title is missing.
 */
package cn.callalin.android.framework.video.lib.common.model.entity;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.sdk.priv.item.common.AdItemHandler;

import java.io.Serializable;
import java.util.List;

/**
 * One short video. adType 1 marks a video that is itself an ad, 2 one carrying a soft ad; the ads
 * themselves are set by the ad SDK, not read from the server.
 */
public class Video implements Serializable {

    /**
     * The author of a video; updateFollowState matches videos on getUserId.
     */
    public static class User implements Serializable {
        public String userId;
        public String nickName;
        public String avatar;

        public String getUserId() {
            return userId;
        }
    }

    /**
     * The series a video belongs to; when present, its name fills the series button.
     */
    public static class Series implements Serializable {
        public long id;
        public String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Wraps the ad SDK's handler; because the handler is transient, a Java-serialized copy comes
     * back with it null.
     */
    public static class AdItem implements Serializable {
        public transient AdItemHandler adItemHandler;

        public AdItemHandler getAdItemHandler() {
            return adItemHandler;
        }
    }

    private long id;
    private String title;
    private String description;
    private String coverUrl;
    private String videoUrl;
    private int likeCount;
    private int commentCount;
    private boolean liked;
    /**
     * Any value other than 1 gives false from isHardAd, and any value other than 2 gives false
     * from isSoftAd.
     */
    private int adType;
    private User user;
    private Series series;
    private List<Tag> tags;
    /**
     * Both ad fields are transient, so after Java serialization they read null, and isHardAd and
     * isSoftAd return false even when adType is 1 or 2.
     */
    private transient AdItem hardAd;
    private transient AdItem softAd;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public AdItem getHardAd() {
        return hardAd;
    }

    public void setHardAd(AdItem hardAd) {
        this.hardAd = hardAd;
    }

    public AdItem getSoftAd() {
        return softAd;
    }

    public void setSoftAd(AdItem softAd) {
        this.softAd = softAd;
    }

    /**
     * Needs both the server's mark and an attached ad: adType 1 with no hardAd yet gives false,
     * whereas hasHardAd checks only the attachment.
     */
    public boolean isHardAd() {
        return adType == 1 && hardAd != null;
    }

    public boolean isSoftAd() {
        return adType == 2 && softAd != null;
    }

    public boolean hasHardAd() {
        return hardAd != null;
    }

    /**
     * Falls back to a fixed placeholder name when there is no author or the author's nickname is
     * empty.
     */
    public String getDisplayNickName() {
        return user == null || StringUtils.isEmpty(user.nickName) ? "匿名用户" : user.nickName;
    }

    /**
     * Returns the title when it is non-empty, else the description, which may itself be null.
     */
    public String getDisplayTitle() {
        return StringUtils.isEmpty(title) ? description : title;
    }
}
