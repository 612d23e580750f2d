/*
 * Supplies the view of the loading footer that a FetchMoreDisplay creates.
 */
package cn.callalin.android.comment.fetchMore;

import android.view.View;

public abstract class LoadingFooter {
    public abstract View getView();
}
