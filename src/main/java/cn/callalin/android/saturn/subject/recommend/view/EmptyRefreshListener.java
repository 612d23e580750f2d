/*
 * Refresh handler on the empty view shown by showSubjects; it reloads by calling the presenter
 * directly, without showing the loading tips.
 */
package cn.callalin.android.saturn.subject.recommend.view;

import cn.callalin.android.ui.framework.view.EmptyView;

class EmptyRefreshListener implements EmptyView.OnRefreshListener {
    final RecommendSubjectFragment fragment;

    EmptyRefreshListener(RecommendSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadSubjects();
    }
}
