/*
 * An ApiContext that holds the PK presenter and sends one vote. onApiStarted shows the optional
 * loading text, request calls the vote API with the topic's id and the chosen car's id,
 * onApiSuccess stores the returned data in the model and rebinds the presenter, and onApiFailure
 * toasts the error message.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.topic.CarVote;
import cn.callalin.android.saturn.core.api.data.topic.CarVoteJsonData;
import cn.callalin.android.saturn.core.model.CarVoteModel;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicSectionApi;

/**
 * Sends the user's vote for one car of a PK topic; the section then shows the vote as the server
 * now counts it. loadingText, when given, is shown while the vote is sent.
 */
class VoteSubmitTask extends ApiContext<TopicDetailPkPresenter, CarVoteJsonData> {
    final String loadingText;
    final CarVote carVote;
    final CarVoteModel carVoteModel;

    VoteSubmitTask(TopicDetailPkPresenter presenter, String loadingText, CarVote carVote, CarVoteModel carVoteModel) {
        super(presenter);
        this.loadingText = loadingText;
        this.carVote = carVote;
        this.carVoteModel = carVoteModel;
    }

    @Override
    public void onApiStarted() {
        if (loadingText != null) {
            ToastUtils.showToast(loadingText);
        }
    }

    @Override
    public CarVoteJsonData request() throws Exception {
        return new TopicSectionApi().vote(carVoteModel.getTopicData().getTopicId(), carVote.getId());
    }

    @Override
    public void onApiSuccess(CarVoteJsonData data) {
        // The model is updated, and its update-images flag cleared, before the rebind, so the bind
        // draws the server's new data.
        carVoteModel.setCaVoteData(data);
        carVoteModel.setUpdateImages(false);
        // get() can yield null, and the presenter may have no pkModel; in either case the stored
        // data simply waits for the next bind.
        TopicDetailPkPresenter presenter = get();
        if (presenter != null && presenter.pkModel != null) {
            presenter.bind(presenter.pkModel);
        }
    }

    @Override
    public void onApiFailure(Exception exception) {
        super.onApiFailure(exception);
        ToastUtils.showToast(exception.getMessage());
    }
}
