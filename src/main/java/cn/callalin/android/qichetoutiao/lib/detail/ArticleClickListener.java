/*
 * Handles a tap on one related-article row in the detail view. When the bind callback accepts the
 * tapped item and binding is enabled, the tap goes to the bound destination instead of the
 * article. In moon mode that is a moon event. Otherwise it is an H5 page from the item's bind
 * resource or, failing that, the bound app through OpenWithToutiaoManager. Any other tap opens the
 * article itself through UrlOpenUtils, with the token and package id read from the adapter at the
 * same position.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.moon.MoonManager;
import cn.callalin.android.moon.event.CompareEvent;
import cn.callalin.android.qichetoutiao.lib.adapter.RelatedArticleAdapter;
import cn.callalin.android.qichetoutiao.lib.api.ClickTracker;
import cn.callalin.android.qichetoutiao.lib.bind.BindCallback;
import cn.callalin.android.qichetoutiao.lib.bind2.BindResource;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

import java.util.List;

class ArticleClickListener implements View.OnClickListener {
    final NewsDetailView detailView;
    final List articles;
    final int position;
    final BindCallback callback;
    final boolean bindEnabled;
    final RelatedArticleAdapter adapter;

    ArticleClickListener(NewsDetailView detailView,
                         List articles,
                         int position,
                         BindCallback callback,
                         boolean bindEnabled,
                         RelatedArticleAdapter adapter) {
        this.detailView = detailView;
        this.articles = articles;
        this.position = position;
        this.callback = callback;
        this.bindEnabled = bindEnabled;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.recordClick();
        // The position was captured when this listener was built, so it must still be a valid
        // index into the articles list when the tap arrives, and the element there must be an
        // ArticleListEntity.
        ArticleListEntity item = (ArticleListEntity) articles.get(position);

        // All three conditions must hold. A null callback or disabled binding falls through to the
        // plain article path below.
        if (callback != null && callback.canBind(item) && this.bindEnabled) {
            if (detailView.moonMode) {
                MoonManager.getInstance().trigger(CallalinConfig.getContext(), new CompareEvent(item.bindKey, 1, 2));
            } else {
                EventUtil.onEvent("文章-文章详情-打开头条查看-点击总次数");
                BindResource br = item.bindResource;
                // The H5 url wins over the app route only when the bind resource exists and its
                // url is non-empty.
                if (br != null && StringUtils.isNotEmpty(br.bindH5Url)) {
                    UrlOpenUtils.openH5Url(item.bindResource.bindH5Url);
                } else {
                    OpenWithToutiaoManager.open(CallalinConfig.getContext(),
                            item.bindApp,
                            item.getArticleId(),
                            item.getType(),
                            item.bindKey,
                            item.bindResource,
                            new CompareEvent(item.bindKey, 1, 0)
                    );
                }
            }
            // Returning here keeps a bound tap from also opening the article.
            return;
        }

        long contentId = adapter.getContentId(position);
        String token = adapter.getToken(position);
        // Zero is passed as the package id unless the content id is negative and the adapter
        // lookup succeeds. An exception from that lookup is logged and leaves the value at zero.
        long packageId = 0;
        if (contentId < 0) {
            try {
                packageId = adapter.getPackageId(position);
            } catch (Exception e) {
                LogUtils.e("默认替换", e);
            }
        }

        EventUtil.onEvent("文章-文章详情-相关阅读-列表内容点击总数");
        UrlOpenUtils.openArticleWithToken(CallalinConfig.getContext(),
                item,
                item.getCategoryId() + "",
                token,
                packageId,
                -1);
    }
}
