/*
 * Reacts to a school change only while the fragment is added: it clears the fragment's loaded
 * flag, updates its school display and reloads its list. Changes that arrive while the fragment is
 * detached are dropped.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.saturn.sdk.model.SchoolInfo;
import cn.callalin.android.saturn.shared.core.user.region.SchoolChangeObserver;

class SchoolChangeHandler implements SchoolChangeObserver.Listener {
    final SchoolFragment fragment;

    SchoolChangeHandler(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSchoolChanged(SchoolInfo school) {
        if (fragment.isAdded()) {
            fragment.loaded = false;
            fragment.updateSchoolState();
            fragment.reload();
        }
    }
}
