/*
 * Wraps an inflated error footer for the expandable list display: getView returns the root view to
 * add to the list, and setErrorMessage writes the error text into its message label.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.comment.fetchMore.ErrorFooter;

class ExpandableErrorFooter extends ErrorFooter {
    final FetchMoreExpandableListViewDisplayImpl display;
    final TextView messageView;
    final ViewGroup rootView;

    ExpandableErrorFooter(FetchMoreExpandableListViewDisplayImpl display, TextView messageView, ViewGroup rootView) {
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
        // Only the label text changes, so one footer view can show later errors without being
        // inflated again.
        messageView.setText(errorMessage);
    }
}
