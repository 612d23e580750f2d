/*
 * Defines the contract between a feedback detail screen and its presenter. The presenter loads
 * data and can fetch the reply list for a ticket id, and it hands the resulting detail model to
 * the view through showDetail.
 */
package cn.callalin.android.feedback.lib.feedbackdetail;

import androidx.annotation.WorkerThread;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.feedback.lib.BasePresenter;
import cn.callalin.android.feedback.lib.feedbackdetail.model.FeedbackDetailModel;
import cn.callalin.android.feedback.lib.feedbackdetail.model.ReplyBean;

import e5.BaseView;

import java.util.List;

public interface FeedbackDetailContract {
    interface Presenter<T extends FeedbackDetailView> extends BasePresenter<T> {
        void loadData();

        /**
         * This is annotated to run on a worker thread, so callers must not invoke it on the main
         * thread. Failures reach the caller as one of the three declared exception types instead
         * of an empty list.
         */
        @WorkerThread
        List<ReplyBean> getReplyList(String ticketId) throws InternalException, ApiException, HttpException;
    }

    interface FeedbackDetailView<T> extends BaseView {
        void showDetail(FeedbackDetailModel detailModel);
    }
}
