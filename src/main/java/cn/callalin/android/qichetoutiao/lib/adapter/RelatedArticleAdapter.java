/*
 * Shows each related entity as a title and source row, reusing the convert view. It also gives the
 * caller per-position ids. The content and replace ids are both the article id, the package and
 * default replace ids are both cardId, the token is bindKey, and the statistics name is one fixed
 * label.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

import java.util.List;

/**
 * The related articles under an article: one title row each. An entry standing in for another
 * (negative id, e.g. an ad) names the article it replaces in cardId.
 */
public class RelatedArticleAdapter extends BaseItemAdapter<ArticleListEntity> {

    public RelatedArticleAdapter(List<ArticleListEntity> list) {
        super(list);
    }

    @Override
    public View createItemView(ArticleListEntity item, int position, View itemView, ViewGroup parent) {
        if (itemView == null) {
            // Inflated against the parent without attaching, so the row keeps its layout params.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toutiao__item_related_article, parent, false);
        }
        ((TextView) itemView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.info)).setText(item.getSource());
        return itemView;
    }

    public long getContentId(int position) {
        return getItem(position).getArticleId();
    }

    public long getReplaceArticleId(int position) {
        // Always the same value as getContentId.
        return getContentId(position);
    }

    public long getPackageId(int position) {
        return getItem(position).cardId;
    }

    public long getDefaultReplaceId(int position) {
        // Always the same value as getPackageId, the entity's cardId.
        return getPackageId(position);
    }

    public String getToken(int position) {
        return getItem(position).bindKey;
    }

    public String getStatisticsName(int position) {
        // The same name for every position.
        return "相关阅读";
    }
}
