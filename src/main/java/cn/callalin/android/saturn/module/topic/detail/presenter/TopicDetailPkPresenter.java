/*
 * Presents a two-option car vote topic. bind runs the section base binding, then, when vote data
 * exists, binds the demand sub-presenter. With at least two options it fills names, prices and
 * optionally images for the first two, then the vote percentages, then the two vote buttons. Vote
 * clicks go through listener classes back to submitVote. submitVote logs events, may stop at an
 * interception check and otherwise runs a VoteSubmitTask.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.text.Html;
import android.view.View;

import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.core.api.data.topic.CarVote;
import cn.callalin.android.saturn.core.api.data.topic.CarVoteResult;
import cn.callalin.android.saturn.core.model.CarVoteModel;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailPKViewModel;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailPKTwoView;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

import java.util.List;

public class TopicDetailPkPresenter extends DetailSectionPresenter<TopicDetailPKTwoView, TopicDetailPKViewModel> {
    /**
     * Set only after bind's null checks pass, so it can still hold an older model when a later
     * bind returns early.
     */
    TopicDetailPKViewModel pkModel;
    private DemandPresenter demandPresenter;

    public TopicDetailPkPresenter(TopicDetailPKTwoView view) {
        super(view);
        // Created once on the view's demand slot and rebound on every bind that has vote data.
        demandPresenter = new DemandPresenter(view.getDemandView());
    }

    @Override
    protected void bindCommon(TopicDetailCommonViewModel model) {
        super.bindCommon(model);
        view.getTitle().setVisibility(View.GONE);
        view.getContent().setTextColor(view.getResources().getColor(R.color.saturn__topic_view_frame_title_text_color));
    }

    @Override
    public void bind(TopicDetailPKViewModel viewModel) {
        super.bind(viewModel);
        // On this early return the pk container's visibility and the buttons keep their previous
        // state.
        if (viewModel == null || viewModel.carVoteModel == null || viewModel.carVoteModel.getCaVoteData() == null) {
            return;
        }
        this.pkModel = viewModel;
        demandPresenter.bind(viewModel.carVoteModel);
        List<CarVote> carVoteList = viewModel.carVoteModel.getCaVoteData().getCarVoteOptionList();
        // Fewer than two options hides the container; options beyond the second are never shown.
        if (CollectionUtils.isEmpty(carVoteList) || carVoteList.size() < 2) {
            view.getPkContainer().setVisibility(View.GONE);
            return;
        }
        view.getPkContainer().setVisibility(View.VISIBLE);
        CarVote carA = carVoteList.get(0);
        CarVote carB = carVoteList.get(1);

        // When this flag is false the images and image click listeners from an earlier bind stay
        // in place.
        boolean updateImages = viewModel.carVoteModel.isUpdateImages();
        bindCarInfo(updateImages, carA, carB, viewModel.pageLocation);
        // Percentages are revealed once the user has a vote result or voting has expired;
        // otherwise they stay hidden.
        boolean hasVoted = viewModel.carVoteModel.getCaVoteData().getUserCarVoteResult() != null
                || viewModel.carVoteModel.getCaVoteData().isVoteExpired()
                ;
        bindVotePercent(carA, carB, hasVoted);
        bindVoteButtons(viewModel.carVoteModel.getCaVoteData().getUserCarVoteResult(), viewModel.carVoteModel, carA, carB);
    }

    private void bindCarInfo(boolean outerUpdateImages, final CarVote carA, final CarVote carB, final PageLocation pageLocation) {
        // 车A
        view.getCarPriceLeft().setText(ActivityHelper.formatPrice(carA));

        // 车B
        view.getCarPriceRight().setText(ActivityHelper.formatPrice(carB));

        // 设置车型文字与图片、点击事件
        view.getCarNameLeft().setText(carA.getCarName());
        view.getCarNameRight().setText(carB.getCarName());
        if (outerUpdateImages) {
            int place_holder = R.drawable.saturn__layout_select_car_default;
            ImageLoadHelper.displayImage(view.getCarImageLeft(), carA.getCarLogo(), place_holder);
            ImageLoadHelper.displayImage(view.getCarImageRight(), carB.getCarLogo(), place_holder);
            view.getCarImageLeft().setOnClickListener(new CarImageLeftClickListener(this, carA, pageLocation));
            view.getCarImageRight().setOnClickListener(new CarImageRightClickListener(this, carB, pageLocation));
        }
    }

    private void bindVotePercent(CarVote carA, CarVote carB, boolean hasVoted) {
        int totalVote = carA.getVoteCount() + carB.getVoteCount();
        view.getVoteCount().setText(StringUtils.getString(R.string.saturn__topic_vote_count, totalVote));
        // With no votes the split is even. Counts 3 and 1 give 0.75, so 75 left and 25 right.
        float leftPercent = totalVote == 0 ? 0.5f : carA.getVoteCount() * 1.0f / totalVote;
        // The cast truncates, and the remainder goes to the right side. For counts 2 and 1 the
        // split is 0.666…, so 66 left and 34 right, and the two always sum to 100.
        int p_left = (int) (leftPercent * 100);
        int p_right = 100 - p_left;
        if (hasVoted) {

            view.getVotePercentLeft().setText(Html.fromHtml(StringUtils.getString(R.string.saturn__topic_vote_percentage_left, p_left, carA.getVoteCount())));
            // With zero total votes the right label shows 0 even though p_right is 50.
            view.getVotePercentRight().setText(Html.fromHtml(StringUtils.getString(R.string.saturn__topic_vote_percentage_right, carB.getVoteCount(), totalVote == 0 ? 0 : p_right)));
            view.getVoteProgress().setPercentLeft(leftPercent);
        } else {
            view.getVotePercentLeft().setText("");
            view.getVotePercentRight().setText("");
            // Before voting the bar sits at the middle whatever the real counts are.
            view.getVoteProgress().setPercentLeft(0.5f);
        }
    }

    private void bindVoteButtons(CarVoteResult voteResult, CarVoteModel carVoteModel, CarVote carA, CarVote carB) {
        // Both buttons are reset first, so no listener or enabled state from an earlier bind
        // carries over.
        view.getVoteButtonLeft().setEnabled(false);
        view.getVoteButtonRight().setEnabled(false);
        view.getVoteButtonLeft().setOnClickListener(null);
        view.getVoteButtonRight().setOnClickListener(null);
        // No result yet: the percentage labels are hidden, and both buttons get new listeners and
        // the car and topic data they vote with.
        if (voteResult == null) {
            view.getVotePercentLeft().setVisibility(View.INVISIBLE);
            view.getVotePercentRight().setVisibility(View.INVISIBLE);

            // 可用，未投票
            view.getVoteButtonLeft().setImageResource(R.drawable.saturn__bangxuanche_red_zan_left);
            view.getVoteButtonRight().setImageResource(R.drawable.saturn__bangxuanche_blue_zan);
            view.getVoteButtonLeft().setEnabled(true);
            view.getVoteButtonLeft().setOnClickListener(new VoteLeftClickListener(this, carVoteModel, carA));
            view.getVoteButtonRight().setEnabled(true);
            view.getVoteButtonRight().setOnClickListener(new VoteRightClickListener(this, carVoteModel, carB));

            view.getVoteButtonLeft().setData(carA, carVoteModel.getTopicData());
            view.getVoteButtonRight().setData(carB, carVoteModel.getTopicData());
        } else {
            view.getVotePercentLeft().setVisibility(View.VISIBLE);
            view.getVotePercentRight().setVisibility(View.VISIBLE);
        }

        // 投票已结束
        if (carVoteModel.getCaVoteData().isVoteExpired()) {

            view.getVoteButtonLeft().setEnabled(false);
            view.getVoteButtonRight().setEnabled(false);

            // 票数为0，则为弃权
            boolean hasVote = carA.getVoteCount() + carB.getVoteCount() == 0;
            view.getVotePercentLeft().setVisibility(hasVote ? View.INVISIBLE : View.VISIBLE);
            view.getVotePercentRight().setVisibility(hasVote ? View.INVISIBLE : View.VISIBLE);
            view.getVoteButtonLeft().setImageResource(hasVote ? R.drawable.saturn__car_vote_vote_btn_finish : R.drawable.saturn__bangxuanche_gray_zan_left);
            view.getVoteButtonRight().setImageResource(hasVote ? R.drawable.saturn__car_vote_vote_btn_finish_right : R.drawable.saturn__bangxuanche_gray_zan);
        }

        // Runs last, so the user's own choice decides the final button images even after expiry.
        if (voteResult != null) {

            // 已经投票
            boolean hasQuit = false;
            // Only a match with the first option's id counts as the left choice; any other option
            // id is shown as the right choice.
            if (voteResult.getCarVoteOptionId() == carA.getId()) {
                hasQuit = true;
            }

            view.getVoteButtonLeft().setImageResource(hasQuit ? R.drawable.saturn__bangxuanche_red_zan_left : R.drawable.saturn__bangxuanche_gray_zan_left);
            view.getVoteButtonRight().setImageResource(hasQuit ? R.drawable.saturn__bangxuanche_gray_zan : R.drawable.saturn__bangxuanche_blue_zan);

            // 已经投票才显示对勾
            view.getCarSelectedLeft().setVisibility(hasQuit ? View.VISIBLE : View.INVISIBLE);
            view.getCarSelectedRight().setVisibility(hasQuit ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Both events are logged before the interception check, so they are recorded even when the
     * vote is stopped. When it is not stopped, VoteSubmitTask gets this presenter, null, the
     * chosen car and the model.
     */
    final void submitVote(CarVoteModel carVoteModel, CarVote carVote) {
        EventLogger.onEvent("所有互动");
        EventLogger.onEvent("PK帖－投票");
        if (ActivityHelper.shouldIntercept("车型投票")) {
            return;
        }
        ApiTasks.execute(new VoteSubmitTask(this, null, carVote, carVoteModel));
    }
}
