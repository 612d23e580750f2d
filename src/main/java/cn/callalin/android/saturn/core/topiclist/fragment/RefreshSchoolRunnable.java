/*
 * A Runnable that calls SchoolFragment.updateSchoolState, so the call can be posted instead of
 * made directly.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

class RefreshSchoolRunnable implements Runnable {

    final SchoolFragment fragment;

    RefreshSchoolRunnable(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateSchoolState();
    }
}
