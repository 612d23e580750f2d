/*
 * Builds the tips card: a change button on top and an empty vertical container below it. No rows
 * are added here. getItemContainer exposes the container for ItemView rows, and getChangeView
 * exposes the button for a click handler.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The learn-to-drive tips card: its topics and "another batch".
 */
public class HotListLearnKnowledgeLayoutView extends LinearLayout implements MvpView {
    private final LinearLayout itemContainer;
    private final TextView changeView;

    /** One topic of the card. */
    public static class ItemView extends TextView implements MvpView {
        public ItemView(Context context) {
            super(context);
            // 12 pixels above and below each row space the stacked topics apart.
            setPadding(0, 12, 0, 12);
        }

        @Override
        public View getView() {
            return this;
        }
    }

    public HotListLearnKnowledgeLayoutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(32, 24, 32, 24);
        changeView = new TextView(context);
        changeView.setText("换一换");
        addView(changeView);
        // The rows live in their own container, so clearing it leaves the change button in place.
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(VERTICAL);
        addView(itemContainer);
    }

    public LinearLayout getItemContainer() {
        return itemContainer;
    }

    public View getChangeView() {
        return changeView;
    }

    @Override
    public View getView() {
        return this;
    }
}
