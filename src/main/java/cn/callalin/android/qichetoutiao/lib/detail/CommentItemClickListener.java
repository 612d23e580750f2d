/*
 * Handles a tap on an article in a list shown inside a dialog from the video comment header. A tap
 * on the article already shown does nothing. When the BindChecker reports the entity as bound, the
 * article opens through OpenWithToutiaoManager with an open event and the dialog stays up.
 * Otherwise the header view opens the article in place and the dialog is dismissed.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.bind.BindChecker;
import cn.callalin.android.qichetoutiao.lib.bind.OpenArticleEventFactory;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.util.List;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final VideoDetailCommentHeaderView headerView;
    final Dialog dialog;
    final BindChecker callback;
    /**
     * A raw List; every element is cast to ArticleListEntity on click, so any other element type
     * would fail there.
     */
    final List data;

    CommentItemClickListener(VideoDetailCommentHeaderView commentHeaderView, List list, BindChecker bindChecker, Dialog dialog) {
        this.headerView = commentHeaderView;
        this.data = list;
        this.callback = bindChecker;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        ArticleListEntity articleListEntity = (ArticleListEntity) data.get(i);
        // Same id as the header's current article: return early and leave the dialog open. A null
        // current article never matches.
        if (headerView.article != null && articleListEntity.getArticleId() == headerView.article.getArticleId()) {
            return;
        }
        // A null checker counts as not bound, which falls through to opening in place.
        if (callback != null && callback.isBound(articleListEntity)) {
            OpenArticleEventFactory bindPvHolder = new OpenArticleEventFactory();
            EventUtil.onEvent("文章-视频详情-打开头条查看-点击总次数");
            // Uses the app-wide context from CallalinConfig rather than the view's, and passes the
            // entity's type as an int.
            OpenWithToutiaoManager.open(CallalinConfig.getContext(), articleListEntity.getArticleId(), articleListEntity.getType().intValue(), bindPvHolder.createOpenEvent());
        } else {
            headerView.openArticle(articleListEntity);
            // The dialog is dismissed only after openArticle has been called, and only on this
            // branch.
            dialog.dismiss();
        }
    }
}
