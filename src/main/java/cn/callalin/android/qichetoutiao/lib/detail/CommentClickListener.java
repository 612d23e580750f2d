/*
 * Click listener for the toolbar comment button, reaching the fragment through the article
 * callback that created it.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final ArticleApiCallback callback;

    CommentClickListener(ArticleApiCallback articleApiCallback) {
        this.callback = articleApiCallback;
    }

    @Override
    public void onClick(View v) {
        this.callback.videoFragment.toolBar.openCommentEvent();
        // Moves to the hot comments only when the comment view exists; the comment event fires
        // regardless.
        if (this.callback.videoFragment.commentView != null) {
            this.callback.videoFragment.commentView.setSelectionHot();
        }
    }
}
