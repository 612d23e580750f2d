package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.protocol.ProtocolNavigator;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.adapter.ArticleReadStateHelper;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResource;
import cn.callalin.android.video.VideoEntity;
import cn.callalin.android.video.VideoPlayInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Helpers of the article pages: reading a video article's media, what an article shares, what is
 * remembered of a read article, and opening a car serial.
 */
public class ArticleUtils {

    /** Told of each image an article page loads to a file, by its index in the page. */
    public interface LoadCallback {
        void onImageStart(String imageUrl);

        void onImageLoaded(int index, String imageUrl, String path);

        void onImageFailed(String imageUrl, int index);

        void onImageProgress(int index, String path);

        default void onLoadStarted(int index, String imageUrl) {
            onImageStart(imageUrl);
        }

        default void onLoadSucceeded(int index, String imageUrl, String path) {
            onImageLoaded(index, imageUrl, path);
        }

        default void onLoadFailed(String imageUrl, int index) {
            onImageFailed(imageUrl, index);
        }

        default void onFinished(Object result) {
        }
    }

    /** mediaContent: {videos:[{url, description}], imgUrl, length}; null without a video. */
    public static VideoPlayInfo parseVideoPlayInfo(String mediaContent, String title) {
        if (StringUtils.isEmpty(mediaContent)) {
            return null;
        }
        try {
            JSONObject media = JSON.parseObject(mediaContent);
            JSONArray videos = media.getJSONArray("videos");
            if (videos == null || videos.isEmpty()) {
                return null;
            }
            VideoPlayInfo info = new VideoPlayInfo();
            info.videos = new ArrayList<>(videos.toJavaList(VideoEntity.class));
            info.imgUrl = media.getString("imgUrl");
            info.videoLength = media.getIntValue("length");
            info.videoTitle = title;
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The url of downloadInfo {url}; null without one. */
    public static String parseDownloadUrl(String downloadInfo) {
        try {
            return StringUtils.isEmpty(downloadInfo) ? null : JSON.parseObject(downloadInfo).getString("url");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Remembers what the reader saw of an article: read, its comment count, and with a position
     * the place to come back to.
     */
    public static void updateArticleRecord(ArticleEntity article, int action, int position, int commentCount, Integer scrollY) {
        ArticleReadStateHelper.setRead(article.getArticleId(), true);
        ArticleManager.getInstance().saveCommentCount(article.getArticleId(), commentCount);
        if (position >= 0) {
            article.firstPosition = position;
            article.scrollY = scrollY;
        }
    }

    public static String buildShareTitle(ArticleEntity article) {
        return StringUtils.isEmpty(article.getTitle()) ? "分享文章详情" : article.getTitle();
    }

    public static ShareResource<String> buildShareResource(ArticleEntity article) {
        return new ShareResource<>(article == null ? null : article.getShareLink());
    }

    /** Opens a car serial's page: its url when it can be navigated, else the serial by id. */
    public static void openCarSerial(String url, long serialId, String serialName) {
        if (StringUtils.isNotEmpty(url) && ProtocolNavigator.tryNavigate(url, false)) {
            return;
        }
        UrlOpenUtils.openUrl("http://car.nav.callalin.cn/car-serial/view?serialId=" + serialId + "&serialName=" + Uri.encode(serialName));
    }
}
