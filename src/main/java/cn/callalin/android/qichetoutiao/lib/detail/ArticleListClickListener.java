/*
 * Handles a click on one related-article row. It takes the row's entity from the list at the
 * captured position and asks the adapter for that row's replace id and statistics name. It then
 * logs a click event and opens the article through UrlOpenUtils from the fragment's activity.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.qichetoutiao.lib.adapter.RelatedArticleAdapter;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

import java.util.List;

class ArticleListClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;
    final RelatedArticleAdapter adapter;
    final List items;
    final int position;

    ArticleListClickListener(NewsDetailFragment newsDetailFragment, RelatedArticleAdapter relatedArticleAdapter, List list, int i) {
        this.fragment = newsDetailFragment;
        this.adapter = relatedArticleAdapter;
        this.items = list;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Without an adapter no replace id or statistics name can be resolved, so the click does
        // nothing.
        if (adapter == null) {
            return;
        }
        // position must be a valid index into items, and that element must be an
        // ArticleListEntity; otherwise get or the cast throws.
        ArticleListEntity articleListEntity = (ArticleListEntity) items.get(position);
        long replaceArticleId = adapter.getReplaceArticleId(position);
        String statisticsName = adapter.getStatisticsName(position);
        long defaultReplaceId = 0;
        // A negative replace id makes the code fetch a default id; if that lookup throws, the
        // error is logged and 0 is passed on. With a replace id of 0 or more, defaultReplaceId
        // stays 0.
        if (replaceArticleId < 0) {
            try {
                defaultReplaceId = adapter.getDefaultReplaceId(position);
            } catch (Exception e) {
                LogUtils.e("默认替换", e);
            }
        }
        EventUtil.onEvent("文章-文章详情-相关阅读-列表内容点击总数");
        // The activity comes from the fragment at click time, not when the listener was built.
        UrlOpenUtils.openArticle(fragment.getActivity(), articleListEntity, null, statisticsName, defaultReplaceId, -1);
    }
}
