/*
 * Receives the outcome of a bitmap load for sharing from the video comment header and shares to
 * WeChat Moments. On failure it shares the data unchanged. On success with a non-empty bitmap it
 * scales the image, stores it as the share resource, and then shares. Both outcome callbacks
 * return false.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.graphics.Bitmap;
import android.view.View;

import cn.callalin.android.qichetoutiao.lib.ShareHelper;
import cn.callalin.android.qichetoutiao.lib.ShareManager;
import cn.callalin.android.qichetoutiao.lib.util.BitmapUtils;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResourceFactory;
import cn.callalin.android.share.refactor.ShareChannel;

import java.util.Map;

/**
 * 分享图片下载监听器
 */
class ShareImageLoadListener implements ImageLoader.LoadingListener<Bitmap> {

    final ShareManager.ShareData shareData;
    /**
     * A raw Map passed through unchanged to every ShareHelper.share call.
     */
    final Map params;
    final VideoDetailCommentHeaderView headerView;

    ShareImageLoadListener(VideoDetailCommentHeaderView commentHeaderView, ShareManager.ShareData data, Map map) {
        this.headerView = commentHeaderView;
        this.shareData = data;
        this.params = map;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public boolean onLoadingFailed(String str, View view, Throwable cause) {
        // A failed load still shares, just without replacing shareResource.
        ShareHelper.share(this.shareData, ShareChannel.WEIXIN_MOMENT, this.params, null);
        return false;
    }

    @Override
    public boolean onLoadingComplete(String str, View view, Bitmap bitmap) {
        // A null bitmap, or one with zero width or height, leads to no share at all, unlike the
        // failure path.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The target size is 95% of the shorter side. An 800x600 bitmap gives (int)(600*0.95)
            // = 570.
            bitmap = BitmapUtils.scaleToSize(bitmap, (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.95d));
            // The loaded image overwrites any earlier shareResource on the shared ShareData object
            // before sharing.
            this.shareData.shareResource = ShareResourceFactory.fromBitmap(bitmap);
            ShareHelper.share(this.shareData, ShareChannel.WEIXIN_MOMENT, this.params, null);
        }
        return false;
    }
}
