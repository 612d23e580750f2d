/*
 * Handles taps in the end-of-video recommendation panel. An analytics event tells the next button
 * apart from the other items. The tapped view's tag then decides the action: ad items fire their
 * click statistic, and other articles switch the host in place when possible or open as a new
 * page.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;

class VideoItemClickListener implements View.OnClickListener {
    final VideoDetailFragment fragment;

    VideoItemClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.recommendView.getBtnNext()) {
            EventUtil.onEvent("视频-视频详情-播放结束-推荐视频-播放下一个-点击总次数");
        } else {
            EventUtil.onEvent("视频-视频详情-播放结束-推荐视频-视频点击总次数");
        }
        ArticleListEntity entity = (ArticleListEntity) v.getTag();
        // Views without an entity tag only record the event.
        if (entity == null) {
            return;
        }
        if (entity.isAd) {
            Object tag = entity.tag;
            // The ad click statistic fires only when the tag is an AdItemHandler.
            if (tag != null && tag instanceof AdItemHandler) {
                ((AdItemHandler) tag).fireClickStatistic();
            }
        } else {
            // Switching in place needs a host and a positive article id. Otherwise the article
            // opens through UrlOpenUtils.
            if (fragment.detailHost != null && entity.getArticleId() > 0) {
                fragment.detailHost.switchToArticle(entity.getArticleId());
            } else {
                UrlOpenUtils.openArticle(CallalinConfig.getContext(), entity);
            }
        }
        v.getId();
        int nextButtonId = R.id.toutiao__video_btn_next;
    }
}
