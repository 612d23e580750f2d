/*
 * Loads one page of topic detail rows for the fragment's fetcher from its data service, keyed by
 * the zone id and the page model. Around the request it calls the fragment's onBeforeRequest and
 * onRequestSucceeded, and calls onRequestFinished in every case. After a successful request it
 * also asks for the store button state, and refreshes the comment count row when the topic has
 * comments.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.topicdetail.adapter.TopicDetailAdapter;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

class TopicDetailDataFetcher extends DataFetcher<TopicDetailBaseViewModel> {
    final TopicDetailFragment fragment;

    TopicDetailDataFetcher(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<TopicDetailBaseViewModel> requestData(PageModel pageModel) {
        try {
            // With no data service null is returned, yet the finally block still calls
            // onRequestFinished although onBeforeRequest never ran.
            if (fragment.dataService == null) {
                return null;
            }
            fragment.onBeforeRequest();
            List<TopicDetailBaseViewModel> viewModels = fragment.dataService.requestTopicDetailData(fragment.detailParams.getZoneId(), pageModel);
            fragment.dataService.requestShowStoreButton();
            // The cast holds only while the fragment's adapter is a TopicDetailAdapter.
            if (fragment.dataService.hasComment() && fragment.adapter != null) {
                ((TopicDetailAdapter) fragment.adapter).refreshCommentCount();
            }
            fragment.onRequestSucceeded();
            return viewModels;
        } catch (ApiException e) {
            // API errors are reported and their message is shown as a toast. For error codes
            // ApiErrorHelper marks as closing, the host activity is finished if the fragment is
            // still attached. Every failure path returns null.
            ErrorReporter.e(e);
            ToastUtils.showToast(e.getMessage());
            if (ApiErrorHelper.shouldCloseOnError(e.getErrorCode()) && fragment.isAdded() && fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } catch (Exception e) {
            ErrorReporter.e(e);
        } finally {
            fragment.onRequestFinished();
        }
        return null;
    }
}
