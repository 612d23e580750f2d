/*
 * Holds its own copy of the rows, replaced as a whole by setData, and maps each row to one of four
 * view types: ad, list marker, video, and everything else. getView reuses a convert view through
 * the holder stored under the toutiao__view_holder_id tag, then binds the entity. For video rows
 * it also wires the share and author-subscribe buttons. A subscribe button's state is fetched by a
 * SubscribeStatusQuery passed to CallalinConfig.execute. onArticleOpened passes an
 * ArticleRequestTask to the same executor, and onNoInterestingClick starts NoInterestingActivity.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.nointeresting.NoInterestingActivity;
import cn.callalin.android.qichetoutiao.lib.newslist.NewsItemListener;
import cn.callalin.android.qichetoutiao.lib.newslist.adapter.base.NewsItemViewHolder;
import cn.callalin.android.qichetoutiao.lib.newslist.holder.MultiImageViewHolder;
import cn.callalin.android.qichetoutiao.lib.newslist.holder.VideoItemViewHolder;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a news list: articles and albums with their images, videos with the author's follow
 * and share buttons, and ads. Opening a row counts a read on the server.
 */
public class ArticleListAdapter extends BaseAdapter implements NewsItemListener {

    /**
     * Set once from the constructor; categoryId goes with card ids to the no-interest screen.
     */
    public static class Config {
        public long categoryId;
        public int itemStyle;
    }

    /** A big image row: the image and the url it shows. */
    public static class ArticleImageHolder {
        public ArticleListAdapter adapter;
        public WeakReference<ImageView> imageViewRef;
        public String tag;
    }

    /** A row with up/down vote buttons. */
    public static class ArticleVoteHolder {
        public ArticleListEntity articleListEntity;
    }

    final Config config = new Config();
    private final Activity activity;
    /**
     * setData copies into this list, so later changes to the caller's list do not show. getData
     * returns this live list, so edits through it need notifyDataSetChanged.
     */
    private final List<ArticleListEntity> data = new ArrayList<>();
    public SoftReference<Bitmap> indicatorCache;

    public ArticleListAdapter(Activity activity, long categoryId, int itemStyle) {
        this.activity = activity;
        config.categoryId = categoryId;
        config.itemStyle = itemStyle;
    }

    public List<ArticleListEntity> getData() {
        return data;
    }

    public List<ArticleListEntity> getDataList() {
        return data;
    }

    public void setData(List<ArticleListEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ArticleListEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getArticleId();
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest value getItemViewType returns, which is 3.
        return 4;
    }

    /** 0 article, 1 video, 2 ad, 3 a list marker (13 the end, 14 a spacer). */
    @Override
    public int getItemViewType(int position) {
        ArticleListEntity entity = data.get(position);
        Integer type = entity.getType();
        // The checks run in order: the ad flag, then types 13 and 14, then type 3, else 0. E.g. an
        // ad whose type is 3 still gives 2, and a null type gives 0.
        return entity.isAd ? 2 : type != null && (type == 13 || type == 14) ? 3 : type != null && type == 3 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleListEntity entity = data.get(position);
        int type = getItemViewType(position);
        if (type == 2) {
            // ListAdView tags its own root with itself, so a recycled ad row gives its holder
            // back.
            ListAdView adView = convertView == null ? new ListAdView(parent) : (ListAdView) convertView.getTag(R.id.toutiao__view_holder_id);
            adView.bind(entity);
            return adView.itemView;
        }
        if (type == 3) {
            // Marker rows are bare TextViews, and the convert view itself is reused as the marker.
            TextView marker = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            marker.setGravity(android.view.Gravity.CENTER);
            marker.setPadding(0, 12, 0, 12);
            // Type 13 shows the end text; type 14 gets empty text and works as a blank spacer.
            marker.setText(entity.getType() == 13 ? "没有更多了" : "");
            return marker;
        }
        NewsItemViewHolder holder;
        if (convertView == null) {
            holder = type == 1 ? new VideoItemViewHolder(parent, this) : new MultiImageViewHolder(parent, this);
            // The tag lets the next getView find this holder. ListView only recycles within one
            // view type, so a video convert view always holds a video holder.
            holder.itemView.setTag(R.id.toutiao__view_holder_id, holder);
        } else {
            holder = (NewsItemViewHolder) convertView.getTag(R.id.toutiao__view_holder_id);
        }
        holder.bind(entity);
        if (type == 1) {
            bindVideoButtons(holder.itemView, entity);
        }
        return holder.itemView;
    }

    private void bindVideoButtons(View itemView, ArticleListEntity entity) {
        View share = itemView.findViewById(R.id.toutiao__video_share);
        // The share listener can read the article id and title from these tags.
        share.setTag(R.id.toutiao__share_id, entity.getArticleId());
        share.setTag(R.id.toutiao__share_name, entity.getTitle());
        share.setOnClickListener(new ShareClickListener(this, entity));
        TextView subscribe = itemView.findViewById(R.id.toutiao__video_subscribe);
        // With no author id (zero or negative), the button is hidden and no lookup is made.
        if (entity.weMediaId <= 0) {
            subscribe.setVisibility(View.GONE);
            return;
        }
        subscribe.setVisibility(View.VISIBLE);
        // The tag marks a button already wired, so a recycled row gets its attach and click
        // listeners only once.
        if (subscribe.getTag(R.id.toutiao__view_holder_id) == null) {
            SubscribeAttachListener attachListener = new SubscribeAttachListener(this, subscribe, entity.weMediaId);
            subscribe.addOnAttachStateChangeListener(attachListener);
            subscribe.setTag(R.id.toutiao__view_holder_id, attachListener);
            subscribe.setOnClickListener(new SubscribeClickListener(this, subscribe));
        }
        // Looked up on every bind, because a recycled button may have shown another author before.
        loadSubscribeState(subscribe, entity.weMediaId);
    }

    /** Shows the button for this author and looks its state up; clicks wait for the answer. */
    void loadSubscribeState(TextView textView, long subscribeId) {
        // Records which author the button now belongs to. Clearing tag_item resets the state to
        // unknown until the query answers.
        textView.setTag(R.id.toutiao__tag_data, subscribeId);
        textView.setTag(R.id.toutiao__tag_item, null);
        CallalinConfig.execute(new SubscribeStatusQuery(this, subscribeId, textView));
    }

    void updateSubscribeView(TextView textView) {
        // Selected only when tag_item is exactly Boolean.TRUE; null (still loading) and false both
        // show as unselected.
        textView.setSelected(Boolean.TRUE.equals(textView.getTag(R.id.toutiao__tag_item)));
    }

    /** Counts the read on the server. */
    public void onArticleOpened(ArticleListEntity entity) {
        CallalinConfig.execute(new ArticleRequestTask(this, entity));
    }

    @Override
    public void onNoInterestingClick(View view, ArticleListEntity entity) {
        // Card rows send the category and card id; any other row passes the whole article.
        if (entity.cardId > 0) {
            NoInterestingActivity.startWithIds(activity, view, config.categoryId, entity.cardId);
        } else {
            NoInterestingActivity.startWithArticle(activity, view, entity);
        }
    }
}
