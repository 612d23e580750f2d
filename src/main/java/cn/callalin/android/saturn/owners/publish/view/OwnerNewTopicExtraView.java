/*
 * Wraps a RecyclerView laid out as a four-column grid for a topic's pictures. No adapter is set
 * here, so the caller attaches one through getImageContainer.
 */
package cn.callalin.android.saturn.owners.publish.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The pictures of a new topic, four to a row.
 */
public class OwnerNewTopicExtraView extends FrameLayout implements MvpView {
    private final RecyclerView imageContainer;

    public OwnerNewTopicExtraView(Context context) {
        super(context);
        imageContainer = new RecyclerView(context);
        imageContainer.setLayoutManager(new GridLayoutManager(context, 4));
        // Full width, with height wrapping the grid's rows.
        addView(imageContainer, new LayoutParams(-1, -2));
    }

    public RecyclerView getImageContainer() {
        return imageContainer;
    }

    @Override
    public View getView() {
        return this;
    }
}
