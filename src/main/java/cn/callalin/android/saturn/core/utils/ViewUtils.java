package cn.callalin.android.saturn.core.utils;

import android.view.ViewGroup;
import android.widget.ListView;

import cn.callalin.android.ui.framework.view.EmptyView;

/**
 * Views shown in place of a list's rows.
 */
public class ViewUtils {

    /** An empty list shows the message and image; a tap on them asks the listener to load again. */
    public static EmptyView showEmptyView(ListView listView, String message, int imageRes, EmptyView.OnRefreshListener listener) {
        EmptyView emptyView = listView.getEmptyView() instanceof EmptyView ? (EmptyView) listView.getEmptyView() : null;
        if (emptyView == null) {
            emptyView = new EmptyView(listView.getContext());
            ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(-1, -1));
            listView.setEmptyView(emptyView);
        }
        emptyView.setMessage(message);
        emptyView.setImage(imageRes);
        emptyView.setOnRefreshListener(listener);
        return emptyView;
    }
}
