/*
 * Fills and toggles the overlay shown when a video ends. The first item goes on the next button as
 * its tag and the following ones become text rows, all sharing one click listener that tells them
 * apart by tag.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

import java.util.List;

/**
 * Shown over the player when a video ends: the next video and a few more.
 */
class VideoRecommendView {
    private final View root;
    private final TextView btnNext;
    private final LinearLayout items;

    VideoRecommendView(View root) {
        this.root = root;
        btnNext = root.findViewById(R.id.toutiao__video_btn_next);
        items = root.findViewById(R.id.content_layout);
    }

    TextView getBtnNext() {
        return btnNext;
    }

    void show(List<ArticleListEntity> list, View.OnClickListener listener) {
        // Rows of an earlier show are removed first, so repeated shows do not pile up.
        items.removeAllViews();
        // An empty list leaves the button with a null tag.
        btnNext.setTag(list.isEmpty() ? null : list.get(0));
        btnNext.setOnClickListener(listener);
        // Rows use indices 1 to 3: six items give three rows, two items give one, and a single
        // item gives none.
        for (int i = 1; i < Math.min(4, list.size()); i++) {
            TextView item = new TextView(root.getContext());
            item.setTextColor(0xffffffff);
            item.setText(list.get(i).getTitle());
            item.setTag(list.get(i));
            item.setOnClickListener(listener);
            items.addView(item);
        }
        root.setVisibility(View.VISIBLE);
    }

    void hide() {
        root.setVisibility(View.GONE);
    }
}
