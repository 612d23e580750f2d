/*
 * Adds itself to SchoolManager's shared observer list when given a listener and forwards each
 * school change until release. Each setListener call adds one more entry, so a listener set twice
 * hears every change twice.
 */
package cn.callalin.android.saturn.shared.core.user.region;

import cn.callalin.android.saturn.sdk.model.SchoolInfo;

/**
 * Hears the user's driving school change until released.
 */
public class SchoolChangeObserver {
    public interface Listener {
        void onSchoolChanged(SchoolInfo school);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
        SchoolManager.OBSERVERS.add(this);
    }

    public void release() {
        SchoolManager.OBSERVERS.remove(this);
        listener = null;
    }

    void notifyChanged(SchoolInfo school) {
        if (listener != null) {
            listener.onSchoolChanged(school);
        }
    }
}
