/*
 * Hosts NewsDetailView as its whole view and feeds it the article and the other articles of its
 * channel. onViewCreated registers a local receiver for the share menu's like and dislike actions,
 * then hands the view to NewsDetailsActivity, which starts the load. showArticle later fills the
 * header link, the counts and the list. onDestroy unregisters the receiver and releases the view.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.ToutiaoSettings;
import cn.callalin.android.qichetoutiao.lib.adapter.RelatedArticleAdapter;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;

import java.util.List;

/**
 * The article page's list: the article on top, then more articles of its channel. Shows the
 * like and dislike counts, refreshed when the share menu votes.
 */
public class NewsDetailFragment extends BaseFragment {
    NewsDetailView detailView;
    private ArticleEntity article;
    private final ShareMenuReceiver receiver = new ShareMenuReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailView = new NewsDetailView(getContext(), null);
        return detailView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter filter = new IntentFilter("share_menu_zan");
        filter.addAction("share_menu_cai");
        // Unregistering first keeps the receiver from being registered twice if onViewCreated runs
        // again.
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
        CallalinConfig.getLocalBroadcastManager().registerReceiver(receiver, filter);
        ((NewsDetailsActivity) getActivity()).onDetailViewCreated(detailView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
        // release marks the view as released, clears the article's images from LoadImageManager
        // and destroys the web view.
        detailView.release();
    }

    @Override
    public String getStatName() {
        return "文章详情";
    }

    public ListView getListView() {
        return detailView.getListView();
    }

    void showArticle(ArticleEntity article, List<ArticleListEntity> channelArticles) {
        this.article = article;
        // article is assigned before this call, because updateLikeState returns early while
        // article is null.
        updateLikeState();
        View channel = detailView.header.findViewById(R.id.channel_more);
        // The more-of-channel link shows only when there is a channel url. The click listener is
        // set either way.
        channel.setVisibility(StringUtils.isEmpty(article.getChannelUrl()) ? View.GONE : View.VISIBLE);
        channel.setOnClickListener(new ChannelClickListener(this, article.getChannelUrl()));
        RelatedArticleAdapter adapter = new RelatedArticleAdapter(channelArticles);
        getListView().setAdapter(adapter);
        getListView().setOnItemClickListener((parent, view, position, id) -> {
            // ListView positions include the header rows, so a tap on the header gives a negative
            // index and is ignored. With one header, position 1 maps to channelArticles index 0.
            int index = position - getListView().getHeaderViewsCount();
            if (index >= 0) {
                new ArticleListClickListener(this, adapter, channelArticles, index).onClick(view);
            }
        });
    }

    /** The counts, plus the one the user gave (saved under zan_/cai_ and the article id). */
    void updateLikeState() {
        if (article == null) {
            return;
        }
        // The stored value holds the user's own vote and is added to the server count. For
        // example, 10 up plus a stored 1 shows 11, formatted by CountFormatter.
        long up = article.getUpCount() + ToutiaoSettings.getLong("zan_" + article.getArticleId());
        long down = article.getDownCount() + ToutiaoSettings.getLong("cai_" + article.getArticleId());
        ((TextView) detailView.header.findViewById(R.id.toutiao__detail_like)).setText("赞 " + CountFormatter.formatCount(up) + "   踩 " + CountFormatter.formatCount(down));
    }
}
