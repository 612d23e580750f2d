/*
 * An Event wraps one tag and its add flag, and its dispatch hands both to onTagChanged, which
 * every concrete subclass must implement. The listener and the event both report TAG_CHANGED, the
 * type that pairs them.
 */
package cn.callalin.android.saturn.core.newly.common.listener;

import androidx.annotation.NonNull;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * Hears one tag picked (add) or dropped in a tag search.
 */
public abstract class TagChangedListener implements TypedListener {
    @Override
    public ListenerType getType() {
        return ListenerType.TAG_CHANGED;
    }

    public abstract void onTagChanged(TagDetailJsonData tag, boolean add);

    public static class Event implements ListenerEvent<TagChangedListener> {
        private final TagDetailJsonData tag;
        /**
         * true when the tag was picked, false when it was dropped.
         */
        private final boolean add;

        public Event(TagDetailJsonData tag, boolean add) {
            this.tag = tag;
            this.add = add;
        }

        @Override
        public ListenerType getType() {
            return ListenerType.TAG_CHANGED;
        }

        @Override
        public void dispatch(@NonNull TagChangedListener listener) {
            listener.onTagChanged(tag, add);
        }
    }
}
