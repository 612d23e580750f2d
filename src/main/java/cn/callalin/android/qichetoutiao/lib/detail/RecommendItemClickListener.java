/*
 * Handles a tap on a related-recommendation item in the video comment header. It logs a
 * position-labelled event, then picks one of three paths. Bound items in the first two slots open
 * externally, either by bindH5Url or through OpenWithToutiaoManager. Ads fire their click
 * statistic. Any other item opens through the header view.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.moon.event.CompareEvent;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.bind.BindChecker;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;

import java.util.List;

class RecommendItemClickListener implements View.OnClickListener {

    final int position;
    /**
     * A raw List whose elements are cast to ArticleListEntity; position indexes into it.
     */
    final List items;
    final BindChecker callback;
    final VideoDetailCommentHeaderView headerView;

    RecommendItemClickListener(VideoDetailCommentHeaderView commentHeaderView, int i, List list, BindChecker bindChecker) {
        this.headerView = commentHeaderView;
        this.position = i;
        this.items = list;
        this.callback = bindChecker;
    }

    /**
     * Labels positions 0, 1 and 2 individually; every other position, negative ones included,
     * shares the last label.
     */
    private String getPositionLabel() {
        int i = this.position;
        if (i == 0) {
            return "第一条";
        }
        if (i == 1) {
            return "第二条";
        }
        if (i == 2) {
            return "第三条";
        }
        return "其余内容";
    }

    @Override
    public void onClick(View view) {
        EventUtil.onEvent("视频详情-相关推荐-" + getPositionLabel() + "-点击总量");
        // The item is read before the position checks below, so position must already be a valid
        // index.
        ArticleListEntity articleListEntity = (ArticleListEntity) items.get(this.position);
        // Only positions 0 and 1 can take the external path; position 2 onward always falls to the
        // in-app branch even when bound.
        if (position >= 0 && this.position < 2 && callback != null && callback.isBound(articleListEntity)) {
            // 打开头条
            EventUtil.onEvent("文章-视频详情-打开头条查看-点击总次数");
            // Indexed by position, so position 0 sends 1 and position 1 sends 2 in the
            // CompareEvent.
            int[] event = {1, 2};
            // 有 bindH5Url 时，跳转指定的url
            if (articleListEntity.bindResource != null && StringUtils.isNotEmpty(articleListEntity.bindResource.bindH5Url)) {
                UrlOpenUtils.openUrl(articleListEntity.bindResource.bindH5Url);
            } else {
                // Passes the bound app, article id, type as an int, a fixed "moon484" tag and the
                // bind resource.
                OpenWithToutiaoManager.open(CallalinConfig.getContext(),
                        articleListEntity.bindApp,
                        articleListEntity.getArticleId(),
                        articleListEntity.getType().intValue(),
                        "moon484",
                        articleListEntity.bindResource,
                        new CompareEvent("moon484", event[this.position], 0));
            }
        } else {
            // The related-video click is recorded for every non-external tap, ads included, before
            // the ad check.
            ArticleApi.onRelatedVideoClick();
            EventUtil.onEvent("视频-视频详情-相关视频--总点击次数");
            // Ad items never go to openArticle; they only fire the statistic of their
            // AdItemHandler tag.
            if (articleListEntity.isAd) {
                // A null tag or a tag of another type shows a toast and stops.
                if (articleListEntity.tag == null || !(articleListEntity.tag instanceof AdItemHandler)) {
                    ToastUtils.showToast("噢，广告的数据不见鸟!");
                    return;
                } else {
                    ((AdItemHandler) articleListEntity.tag).fireClickStatistic();
                }
            } else {
                headerView.openArticle(articleListEntity);
            }
        }
    }
}
