/*
 * Forwards a click on one tag chip to the listener currently set on SelectedTagsView, passing that
 * chip's tag data. The field is read at click time, so a listener set after the chip was added
 * still receives the click.
 */
package cn.callalin.android.saturn.core.newly.search.widget;

import android.view.View;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

class TagClickListener implements View.OnClickListener {

    final SelectedTagsView tagsView;
    final TagDetailJsonData tagData;

    TagClickListener(SelectedTagsView tagsView, TagDetailJsonData tagData) {
        this.tagsView = tagsView;
        this.tagData = tagData;
    }

    @Override
    public void onClick(View v) {
        if (tagsView.tagClickListener != null) {
            tagsView.tagClickListener.onTagClick(tagData);
        }
    }
}
