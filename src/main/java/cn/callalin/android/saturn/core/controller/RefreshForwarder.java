/*
 * Wraps the pull listener from getRefreshListener, so each pull runs it first and then the
 * controller's own refreshListener when one is set; initViews installs it on the list.
 */
package cn.callalin.android.saturn.core.controller;

import android.widget.ListView;

import com.handmark.pulltorefresh.saturn.PullToRefreshBase;

class RefreshForwarder implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CommonFetchMoreController controller;
    final PullToRefreshBase.OnRefreshListener wrappedListener;

    RefreshForwarder(CommonFetchMoreController controller, PullToRefreshBase.OnRefreshListener wrappedListener) {
        this.controller = controller;
        this.wrappedListener = wrappedListener;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        wrappedListener.onRefresh(listViewPullToRefreshBase);
        if (controller.refreshListener != null) {
            controller.refreshListener.onRefresh(controller);
        }
    }
}
