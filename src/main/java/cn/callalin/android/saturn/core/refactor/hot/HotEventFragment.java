/*
 * Shows the hot event channel as a cursor-paged list, with EventAdapter drawing rows and
 * EventFetcher loading them. Pull-to-refresh is turned off, so reloads come from the empty and
 * error views. Both views share a no-network message, and the error view also toasts when offline.
 * While the page is visible to the user, each list scroll is broadcast to topic scroll listeners
 * through TopicDataManager.
 */
package cn.callalin.android.saturn.core.refactor.hot;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.feature.channel.listener.ChannelPage;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.core.refactor.hot.model.EventModel;
import cn.callalin.android.saturn.core.topiclist.fragment.AbstractLoadingFragment;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.EmptyViewHelper;
import cn.callalin.android.saturn.core.utils.SaturnTipsType;
import cn.callalin.android.saturn.core.utils.TipsViewHelper;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

public class HotEventFragment extends AbstractLoadingFragment<EventModel> implements ChannelPage {

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        // With pull-to-refresh disabled, the only reload paths in this class are the two
        // empty-view refresh listeners.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        EventLogger.onEvent("车友圈页面：活动频道");
    }

    @Override
    protected lib.ui.framework.paging.list.adapter.PagingListAdapter<EventModel> createAdapter() {
        return new EventAdapter();
    }

    @Override
    protected cn.callalin.android.ui.framework.fetcher.DataFetcher<EventModel> createFetcher() {
        return new EventFetcher(this);
    }

    @Override
    protected PageModel.PageMode getMode() {
        return PageModel.PageMode.CURSOR;
    }

    @Override
    protected void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        // The user-visible check keeps a hidden channel page from reporting its scrolls to the
        // shared listeners.
        if (getUserVisibleHint()) {
            TopicDataManager.getInstance().notifyListeners(new TopicScrollListener(this, firstVisibleItem));
        }
    }

    @Override
    protected void showErrorView() {
        EmptyViewHelper.showEmptyView(
                refreshView,
                CallalinConfig.getContext().getString(R.string.saturn__message_no_network),
                R.drawable.saturn__empty_view_image,
                new EmptyViewToastRefreshListener(this)
        );
    }

    @Override
    protected void showEmptyView() {
        EmptyViewHelper.showEmptyView(
                refreshView,
                CallalinConfig.getContext().getString(R.string.saturn__message_no_network),
                R.drawable.saturn__empty_view_image,
                new EmptyViewRefreshListener(this)
        );
    }

    @Override
    protected void customizeLoadingMoreView(View view) {
        View loadingMoreView = TipsViewHelper.findTipsView(view, SaturnTipsType.LOADING_MORE);
        if (loadingMoreView != null) {
            View loadingView = loadingMoreView.findViewById(R.id.progress_loading_view);
            if (loadingView != null) {
                // The cast requires the loading view's parent to be a LinearLayout; other layout
                // params would throw ClassCastException.
                LinearLayout.LayoutParams paramsTemp = (LinearLayout.LayoutParams) loadingView.getLayoutParams();
                // Integer halving: a 48 by 48 indicator becomes 24 by 24, and an odd size such as
                // 25 rounds down to 12.
                paramsTemp.width /= 2;
                paramsTemp.height /= 2;
                loadingView.setLayoutParams(paramsTemp);
            }
        }
    }

    @Override
    public void configRightImage(ImageView ivRight) {
        // INVISIBLE rather than GONE keeps the image's space in the channel bar's layout.
        ivRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSelectedChanged(boolean selected) {

    }

    @Override
    public void scrollToTop() {
        ActivityHelper.scrollListToTop(getListView());
    }
}
