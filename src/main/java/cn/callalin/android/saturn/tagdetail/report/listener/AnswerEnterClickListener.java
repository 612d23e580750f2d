/*
 * Handles clicks on the answer entry: it opens the answer list with the context of the presenter's
 * view, marks the model as not shown, reports the click, and dismisses the presenter.
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.view.View;

import cn.callalin.android.saturn.module.common.AskEvents;
import cn.callalin.android.saturn.owners.answer.AnswerListActivity;
import cn.callalin.android.saturn.owners.tagdetail.mvp.view.OwnerAnswerEnterView;
import cn.callalin.android.saturn.owners.tagdetail.mvp.viewmodel.OwnerAnswerEnterViewModel;

class AnswerEnterClickListener implements View.OnClickListener {

    final AnswerEnterPresenter presenter;

    final OwnerAnswerEnterViewModel answerEnterModel;

    AnswerEnterClickListener(AnswerEnterPresenter presenter, OwnerAnswerEnterViewModel answerEnterModel) {
        this.presenter = presenter;
        this.answerEnterModel = answerEnterModel;
    }

    @Override
    public void onClick(View v) {
        AnswerListActivity.launch(((OwnerAnswerEnterView) presenter.view).getContext());
        // Clears the flag on the model passed in at construction, so any later reader of that
        // model sees the entry as hidden.
        answerEnterModel.show = false;
        AskEvents.onAnswerEnterClicked();
        presenter.dismiss();
    }
}
