package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.detail.entity.ImageDimension;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * HTML 里面的图片信息 转换为正常的 图片顺序索引
 */
class ImageDimensionParser implements Runnable {

    final ArticleWebView.ArticleWebViewBridge bridge;
    final String imageJson;

    /**
     * The JSON string holds an array of ImageDimension records taken from the article HTML.
     */
    ImageDimensionParser(ArticleWebView.ArticleWebViewBridge articleWebViewBridge, String str) {
        this.bridge = articleWebViewBridge;
        this.imageJson = str;
    }

    @Override
    public void run() {
        // Parsing runs before the destroyed check, so the work is done even when the result is
        // later dropped.
        final List<ImageDimension> parseImagePossitions = JSON.parseArray(imageJson, ImageDimension.class);
        // 回主线程，更新界面
        if (bridge.webView.isDestroyed()) {
            return;
        }
        // The parsed list travels with this parser into DimensionScaler, which also gets access to
        // the bridge.
        ToastUtils.post(new DimensionScaler(this, parseImagePossitions));
    }
}
