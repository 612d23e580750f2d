/*
 * Supplies the view of the load-more footer that a FetchMoreDisplay creates.
 */
package cn.callalin.android.comment.fetchMore;

import android.view.View;

public abstract class LoadMoreFooter {
    public abstract View getView();
}
