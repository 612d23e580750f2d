/*
 * Supplies the view of the no-more footer that a FetchMoreDisplay creates.
 */
package cn.callalin.android.comment.fetchMore;

import android.view.View;

public abstract class NoMoreFooter {
    public abstract View getView();
}
