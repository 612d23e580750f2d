package cn.callalin.android.qichetoutiao.lib.news;

/**
 * Picking another video on a video page.
 */
public class VideoSelectHelper {
    public interface OnVideoSelectListener {
        void loadArticle(long articleId);
    }
}
