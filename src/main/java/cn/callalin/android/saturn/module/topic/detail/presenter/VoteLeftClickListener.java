/*
 * Click listener for one side of a PK vote: a tap hands the vote model and the car fixed at
 * construction to the presenter's submitVote.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.view.View;

import cn.callalin.android.saturn.core.api.data.topic.CarVote;
import cn.callalin.android.saturn.core.model.CarVoteModel;

class VoteLeftClickListener implements View.OnClickListener {
    final TopicDetailPkPresenter presenter;
    final CarVoteModel carVoteModel;
    /**
     * The car this listener votes for; one listener is made per car.
     */
    final CarVote car;

    VoteLeftClickListener(TopicDetailPkPresenter presenter, CarVoteModel carVoteModel, CarVote car) {
        this.presenter = presenter;
        this.carVoteModel = carVoteModel;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        presenter.submitVote(carVoteModel, car);
    }
}
