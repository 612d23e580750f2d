/*
 * Builds its whole layout in code: a header row with a hint label and an edit button, then two
 * four-column grids stacked below it, subscribed tags first and tags to add second. It sets no
 * adapters or click handlers; callers take the widgets through the getters to fill and wire them.
 */
package cn.callalin.android.saturn.core.newly.channel.mvp.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The subscription panel: the user's tags (editable: order and removal) over the tags to add.
 */
public class TagSubscribePanelViewImpl extends LinearLayout implements MvpView {
    private final TextView editBtn;
    private final TextView dragLabel;
    private final RecyclerView subscribeList;
    private final RecyclerView tagList;

    public TagSubscribePanelViewImpl(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(32, 24, 32, 24);
        LinearLayout head = new LinearLayout(context);
        dragLabel = new TextView(context);
        dragLabel.setText("拖动可排序");
        // INVISIBLE rather than GONE keeps the label's space in the row, so showing it later does
        // not move the edit button.
        dragLabel.setVisibility(INVISIBLE);
        // Width 0 with weight 1 gives the label all the room the edit button leaves, which pushes
        // the button to the right edge; -2 is WRAP_CONTENT.
        head.addView(dragLabel, new LayoutParams(0, -2, 1));
        editBtn = new TextView(context);
        editBtn.setText("排序/删除");
        head.addView(editBtn);
        addView(head);
        // Order matters: grid() appends each list to this layout as it creates it, so the
        // subscribed grid ends up above the tag grid.
        subscribeList = grid(context);
        tagList = grid(context);
    }

    private RecyclerView grid(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        addView(list, new LayoutParams(-1, -2));
        return list;
    }

    public TextView getSubscribePanelEditBtn() {
        return editBtn;
    }

    public TextView getSubscribePanelDragLabel() {
        return dragLabel;
    }

    public RecyclerView getSubscribeList() {
        return subscribeList;
    }

    public RecyclerView getTagList() {
        return tagList;
    }

    @Override
    public View getView() {
        return this;
    }
}
