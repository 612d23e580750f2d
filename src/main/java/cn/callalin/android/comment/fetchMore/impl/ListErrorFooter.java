/*
 * Wraps an inflated error footer for the pull-to-refresh list display: getView returns the root
 * view for the adapter, and setErrorMessage updates the text of its message label.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.comment.fetchMore.ErrorFooter;

class ListErrorFooter extends ErrorFooter {
    final FetchMoreListViewDisplayImpl display;
    final TextView messageView;
    final ViewGroup rootView;

    ListErrorFooter(FetchMoreListViewDisplayImpl display, TextView messageView, ViewGroup rootView) {
        this.display = display;
        this.messageView = messageView;
        this.rootView = rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        messageView.setText(errorMessage);
    }
}
