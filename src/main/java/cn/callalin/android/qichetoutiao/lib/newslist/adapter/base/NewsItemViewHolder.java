/*
 * Inflates a subclass's layout and finds the shared title, info, close and spacer views, then
 * fills them in bind. Subclasses supply the layout id and may swap the spacer ids. Taps on the
 * close mark go to the NewsItemListener together with the bound entity.
 */
package cn.callalin.android.qichetoutiao.lib.newslist.adapter.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.adapter.ArticleReadStateHelper;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.newslist.NewsItemListener;
import cn.callalin.android.qichetoutiao.lib.util.TimeFormatUtils;

/**
 * A news row: title (grey once read), source with comments and time, the "not interested" mark.
 * Subclasses give the layout and bind their images.
 */
public abstract class NewsItemViewHolder {
    public final View itemView;
    protected final NewsItemListener listener;
    protected final View topSpacingView;
    protected final View bottomSpacingView;
    protected final int imageWidth;
    private final TextView titleView;
    private final TextView infoView;
    private final View closeView;

    /**
     * getLayoutId and the spacer id getters run here, inside the base constructor, before subclass
     * fields are set, so overrides must not depend on those fields.
     */
    public NewsItemViewHolder(ViewGroup parent, NewsItemListener listener) {
        this.listener = listener;
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        topSpacingView = itemView.findViewById(getTopSpacingId());
        bottomSpacingView = itemView.findViewById(getBottomSpacingId());
        titleView = itemView.findViewById(R.id.title);
        infoView = itemView.findViewById(R.id.info);
        closeView = itemView.findViewById(R.id.delete);
        // The screen width less 15dp on each side; if 15dp converts to 45px, a 1080px screen gives
        // 990px.
        imageWidth = parent.getResources().getDisplayMetrics().widthPixels - 2 * DimenUtils.dip2px(15);
    }

    protected abstract int getLayoutId();

    protected int getTopSpacingId() {
        return R.id.item_news_card_top_spacing;
    }

    protected int getBottomSpacingId() {
        return R.id.item_news_card_bottom_spacing;
    }

    public void bind(ArticleListEntity entity) {
        titleView.setText(entity.getTitle());
        titleView.setTextColor(ArticleReadStateHelper.isRead(entity.getArticleId()) ? Color.GRAY : Color.BLACK);
        // The source is followed by two spaces only when present. Source X with 12 comments gives
        // "X  12评论  " plus the time; a null source gives "12评论  " plus the time.
        infoView.setText((entity.getSource() == null ? "" : entity.getSource() + "  ") + entity.getCommentCount() + "评论  "
                + TimeFormatUtils.formatPublishTime(entity.getPublishTime()));
        // Reset on each bind so that spacer hiding done for an earlier row does not carry over
        // when the view is reused.
        topSpacingView.setVisibility(View.VISIBLE);
        bottomSpacingView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(v -> listener.onNoInterestingClick(v, entity));
    }
}
