/*
 * Hands out the new topic editor's child views by looking each one up by its saturn__draft_ id on
 * every call, caching nothing. The layout inside must give each view its id and the expected type.
 * A missing id yields null, and a view of another type fails with ClassCastException where the
 * result is assigned.
 */
package cn.callalin.android.saturn.core.newly.topic.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.newly.search.widget.SelectedTagsView;
import cn.callalin.android.saturn.core.ui.CoinGridView;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The new topic page around its inputs (layout saturn__new_topic_editor): pictures, tags, the
 * coins of a question, syncing to the community, and the tool bar.
 */
public class NewTopicExtraView extends LinearLayout implements MvpView {

    public NewTopicExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView getImageContainer() {
        return findViewById(R.id.saturn__draft_image_grid);
    }

    /**
     * The view under saturn__draft_tags must be a SelectedTagsView or a subclass of it, such as
     * AddMoreSelectedTagsView.
     */
    public SelectedTagsView getTags() {
        return findViewById(R.id.saturn__draft_tags);
    }

    public TextView getAddTag() {
        return findViewById(R.id.saturn__draft_add_tag);
    }

    public TextView getTagTip() {
        return findViewById(R.id.saturn__draft_tag_tip);
    }

    public CoinGridView getCoins() {
        return findViewById(R.id.saturn__draft_coins);
    }

    public CheckBox getSyncToCommunity() {
        return findViewById(R.id.saturn__draft_sync);
    }

    public TextView getImageCount() {
        return findViewById(R.id.saturn__draft_image_count);
    }

    @Override
    public View getView() {
        return this;
    }
}
