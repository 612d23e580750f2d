/*
 * A vertical group of clickable search words under a title, hidden while empty. The title view and
 * the word container come from an inflated layout. setItems rebuilds the container on each call,
 * one inflated line per item, and hides the whole group when the list is null or empty. A tap
 * passes the item's title, link and data to the listener set last.
 */
package cn.callalin.android.qichetoutiao.lib.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;

import java.util.List;

/**
 * A titled group of search words (history, hot words); hidden while it has none.
 */
public class SearchTabView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(String title, String link, View view, Object data);
    }

    public static class Item {
        public final String title;
        /**
         * May be null, as for hot words.
         */
        public final String link;
        public final Object data;

        public Item(String title, String link, Object data) {
            this.title = title;
            this.link = link;
            this.data = data;
        }
    }

    private final TextView titleView;
    private final LinearLayout items;
    private OnItemClickListener listener;

    public SearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.toutiao__search_tab_view, this);
        titleView = findViewById(R.id.tv_title);
        items = findViewById(R.id.content_layout);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Item> list) {
        // Old words are cleared first, so repeated calls never stack items.
        items.removeAllViews();
        setVisibility(list == null || list.isEmpty() ? GONE : VISIBLE);
        if (list == null) {
            return;
        }
        for (Item item : list) {
            TextView word = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.toutiao__item_common_line, items, false);
            word.setText(item.title);
            // The listener field is read at tap time, so a listener set after setItems still
            // receives taps, and with no listener taps do nothing.
            word.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item.title, item.link, v, item.data);
                }
            });
            items.addView(word);
        }
    }
}
