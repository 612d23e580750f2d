package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;

/**
 * An expandable list adapter that shows footer views after its groups.
 */
public interface ExpandableFooterAdapter {
    void addFooter(View footer);

    void removeFooter(View footer);
}
