/*
 * Rebuilds the row on each setData call: one inflated title card per entity, in list order. Each
 * card reports its entity, its view and its index to the listener when tapped. An empty list
 * leaves the row empty.
 */
package cn.callalin.android.qichetoutiao.lib.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

import java.util.List;

/**
 * A sideways row of article cards.
 */
public class CommonHorizontalView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(Object tag, View view, int position);
    }

    private final LinearLayout row;

    public CommonHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // HorizontalScrollView takes one direct child, so all cards go into this row; a
        // LinearLayout lines them up horizontally by default.
        row = new LinearLayout(context);
        addView(row);
    }

    public void setData(List<ArticleListEntity> items, OnItemClickListener listener) {
        row.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied into an effectively final local so the click lambda keeps this card's index.
            int position = i;
            TextView card = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.toutiao__item_horizontal_card, row, false);
            card.setText(items.get(i).getTitle());
            card.setTag(items.get(i));
            card.setOnClickListener(v -> listener.onItemClick(v.getTag(), v, position));
            row.addView(card);
        }
    }
}
