/*
 * Handles the tag suggestion response for a new topic. Suggestions are used only when the page was
 * opened without tags and the draft holds none. In that case each suggested tag is marked
 * removable, and the whole list is dispatched through TopicDataManager as an ADD event. A failed
 * request is ignored.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import androidx.annotation.NonNull;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.compatible.request.callback.DataCallback;
import cn.callalin.android.saturn.core.newly.common.listener.EditTagListener;
import cn.callalin.android.saturn.core.newly.search.data.http.model.TagSuggestionResponse;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * A topic begun with no tags gets the server's suggested tags, each one removable.
 */
class TagSuggestionDataCallback implements DataCallback<TagSuggestionResponse> {
    final NewTopicContentPresenter presenter;

    TagSuggestionDataCallback(NewTopicContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull TagSuggestionResponse data) {
        // Any one of three checks stops here: no suggestions, tags passed in the page params, or
        // tags already saved in the draft. Because of this, suggestions are never mixed with tags
        // the user already has.
        if (CollectionUtils.isEmpty(data.getData()) || CollectionUtils.isNotEmpty(presenter.draftModel.params.tags)
                || CollectionUtils.isNotEmpty(presenter.draftModel.draftData.getDraftEntity().getTagList())) {
            return;
        }
        for (TagDetailJsonData tag : data.getData()) {
            tag.setRemovable(true);
        }
        // The response's own list is sent as it is, with the removable flag now set on each of its
        // items.
        TopicDataManager.getInstance().dispatch(new EditTagListener.Event(EditTagListener.EditMode.ADD, data.getData()));
    }

    @Override
    public void onFailure(RequestException exception) {
    }
}
