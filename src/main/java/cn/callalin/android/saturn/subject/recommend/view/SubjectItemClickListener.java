/*
 * Records the tapped row's item as the fragment's single selection.
 */
package cn.callalin.android.saturn.subject.recommend.view;

import android.view.View;
import android.widget.AdapterView;

import cn.callalin.android.saturn.owners.model.ActionLink;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendSubjectFragment fragment;

    SubjectItemClickListener(RecommendSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedLink = (ActionLink) fragment.adapter.getItem(position);
        // Rebinds the rows so SubjectItemHolder unchecks the previously chosen radio button and
        // checks the new one.
        fragment.adapter.notifyDataSetChanged();
    }
}
