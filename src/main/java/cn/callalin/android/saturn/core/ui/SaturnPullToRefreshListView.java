/*
 * Subclasses the library's PullToRefreshListView with only its two constructors, so it behaves as
 * that list and can be named in layouts under this package.
 */
package cn.callalin.android.saturn.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.saturn.PullToRefreshListView;

/**
 * The community's pull-to-refresh list.
 */
public class SaturnPullToRefreshListView extends PullToRefreshListView {
    public SaturnPullToRefreshListView(Context context) {
        super(context);
    }

    public SaturnPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
