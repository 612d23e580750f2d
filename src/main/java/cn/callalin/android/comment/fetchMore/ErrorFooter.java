/*
 * The error footer a FetchMoreDisplay creates: a view plus a settable error message.
 */
package cn.callalin.android.comment.fetchMore;

import android.view.View;

public abstract class ErrorFooter {
    public abstract View getView();

    public abstract void setErrorMessage(String errorMessage);
}
