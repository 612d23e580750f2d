/*
 * Finishes the fragment's host activity on click, and does nothing once the fragment has no
 * activity.
 */
package cn.callalin.android.saturn.subject.recommend.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RecommendSubjectFragment fragment;

    BackClickListener(RecommendSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
