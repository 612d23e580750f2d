/*
 * Defines the contract for a paged feedback list. The presenter loads, pages, opens details by
 * position and replies. The view shows a first page, appends further pages, or shows an empty
 * state.
 */
package cn.callalin.android.feedback.lib.feedbacklist;

import cn.callalin.android.feedback.lib.BasePresenter;

import e5.BaseView;

import java.util.List;

public interface FeedbackListContract {
    interface Presenter<T extends FeedbackListView> extends BasePresenter<T> {
        void loadData();

        void loadMore();

        void loadDetail(int position);

        void reply();
    }

    interface FeedbackListView<T> extends BaseView {
        /**
         * totalNum is the overall count, so it can exceed list.size() when only the first page is
         * shown.
         */
        void showList(List<T> list, long totalNum);

        void appendList(List<T> list);

        void showEmpty();
    }
}
