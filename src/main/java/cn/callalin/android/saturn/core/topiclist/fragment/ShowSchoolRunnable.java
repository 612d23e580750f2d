/*
 * Runs after FetchSchoolRunnable. It refreshes the fragment's school state first, then hands the
 * loaded data to SchoolManager along with the fragment's join callback.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.saturn.shared.core.user.region.SchoolManager;

class ShowSchoolRunnable implements Runnable {

    final FetchSchoolRunnable task;

    ShowSchoolRunnable(FetchSchoolRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // State is updated before the join flow starts, so the panel matches the current school.
        task.fragment.updateSchoolState();
        SchoolManager.handleSchoolLoaded(
                task.fragment.getActivity(),
                task.data,
                task.fragment.chooseSchoolCallback);
    }
}
