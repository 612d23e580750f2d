/*
 * Applies a vote result to a pair of up and down buttons. After an up or down vote, both buttons
 * are locked and the chosen one is selected, showing the entity's stored count plus one. With
 * neither vote, both are unselected and clickable again. If both flags are set, the up vote takes
 * precedence.
 */
package cn.callalin.android.qichetoutiao.lib.newslist.holder;

import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.adapter.ArticleListAdapter;
import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;

class VoteButtonsUpdater implements Runnable {
    final ArticleListAdapter.ArticleVoteHolder holder;
    final boolean upChecked;
    final TextView upButton;
    final TextView downButton;
    final boolean downChecked;

    VoteButtonsUpdater(ArticleListAdapter.ArticleVoteHolder holder, boolean upChecked, TextView upButton, TextView downButton, boolean downChecked) {
        this.holder = holder;
        this.upChecked = upChecked;
        this.upButton = upButton;
        this.downButton = downButton;
        this.downChecked = downChecked;
    }

    @Override
    public void run() {
        if (upChecked) {
            upButton.setClickable(false);
            downButton.setClickable(false);
            upButton.setSelected(upChecked);
            // Example: a stored up count of 41 is shown as CountFormatter's form of 42; the entity
            // itself is not changed here.
            upButton.setText(CountFormatter.formatCount(holder.articleListEntity.getUpCount() + 1));
            downButton.setSelected(false);
        } else if (downChecked) {
            upButton.setClickable(false);
            downButton.setClickable(false);
            upButton.setSelected(false);
            downButton.setSelected(downChecked);
            downButton.setText(CountFormatter.formatCount(holder.articleListEntity.getDownCount() + 1));
        } else {
            upButton.setSelected(false);
            downButton.setSelected(false);
            upButton.setClickable(true);
            downButton.setClickable(true);
        }
    }
}
