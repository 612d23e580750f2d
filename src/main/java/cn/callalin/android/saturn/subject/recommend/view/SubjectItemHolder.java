/*
 * Binds one subject row: the label goes into the name view, and the radio button is checked only
 * when the row's id matches the id of the fragment's selectedLink.
 */
package cn.callalin.android.saturn.subject.recommend.view;

import android.text.TextUtils;

import cn.callalin.android.saturn.core.refactor.manager.view.SubjectItemView;
import cn.callalin.android.saturn.owners.model.ActionLink;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

class SubjectItemHolder extends BasePresenter<SubjectItemView, ActionLink> {
    final RecommendSubjectFragment fragment;

    SubjectItemHolder(RecommendSubjectFragment fragment, SubjectItemView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void bind(ActionLink model) {
        view.getSubjectName().setText(model.getLabel());
        // Every branch sets the checked state explicitly, so a row view bound again for another
        // item does not keep its earlier state.
        if (fragment.selectedLink != null) {
            // TextUtils.equals also treats two null ids as equal.
            if (TextUtils.equals(model.getId(), fragment.selectedLink.getId())) {
                view.getRadioButton().setChecked(true);
            } else {
                view.getRadioButton().setChecked(false);
            }
        } else {
            view.getRadioButton().setChecked(false);
        }
    }
}
