/*
 * Event objects carry a mode and its tags, and their dispatch calls onTagsEdited, which forwards
 * to onTagsChanged, so a subclass may override either name. The listener and its event both report
 * EDIT_TAG, the type that pairs them.
 */
package cn.callalin.android.saturn.core.newly.common.listener;

import androidx.annotation.NonNull;

import java.util.Collection;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * Hears a tag search's outcome: tags added, removed, or the whole chosen set (REPLACE).
 */
public abstract class EditTagListener implements TypedListener {
    public enum EditMode {
        ADD, REMOVE, REPLACE
    }

    @Override
    public ListenerType getType() {
        return ListenerType.EDIT_TAG;
    }

    /**
     * Passes the arguments on unchanged, so a subclass that overrides only onTagsChanged still
     * gets every event; overriding this method without calling super cuts that call off.
     */
    public void onTagsEdited(EditMode mode, Collection<TagDetailJsonData> tags) {
        onTagsChanged(mode, tags);
    }

    /** The same call under the name the new-topic page uses. */
    public void onTagsChanged(EditMode mode, Collection<TagDetailJsonData> tags) {
    }

    public static class Event implements ListenerEvent<EditTagListener> {
        private final EditMode mode;
        private final Collection<TagDetailJsonData> tags;

        public Event(EditMode mode, Collection<TagDetailJsonData> tags) {
            this.mode = mode;
            this.tags = tags;
        }

        @Override
        public ListenerType getType() {
            return ListenerType.EDIT_TAG;
        }

        @Override
        public void dispatch(@NonNull EditTagListener listener) {
            listener.onTagsEdited(mode, tags);
        }
    }
}
