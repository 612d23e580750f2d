/*
 * Drives a ListView that shows cursor-paged data, with pull-to-refresh at the top and a load-more
 * footer at the bottom. A host calls bind with the context and views, then initViews, which needs
 * the bound listView to build the adapter, the FetchMoreHelper and the refresh mode. loadData then
 * fetches the first page and onLoadMore fetches later pages; both share the loading flag, so only
 * one fetch runs at a time. The cursor field carries the paging position from one success task to
 * the next request, and subclasses supply the adapter, the fetch, the cursor rule, the tips text
 * and the bundle arguments.
 */
package cn.callalin.android.saturn.core.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.api.page.PageRequest;
import cn.callalin.android.core.api.page.PageResponse;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.base.adapter.CommonAdapter;
import cn.callalin.android.saturn.core.fragment.ControllerFragment;
import cn.callalin.android.saturn.core.ui.LoadingDialog;
import cn.callalin.android.saturn.core.ui.LoadingTipsView;
import cn.callalin.android.saturn.core.ui.SaturnPullToRefreshListView;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;
import cn.callalin.android.saturn.core.utils.FetchMoreHelper;

import com.handmark.pulltorefresh.saturn.PullToRefreshBase;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 通用具备下拉刷新和加载更多功能的Controller
 *
 */
public abstract class CommonFetchMoreController<T, V extends View> implements FetchMoreHelper.Listener, ControllerCallbacks {

    /**
     * Base controller for a pull-to-refresh list that fetches pages by cursor. Fetches run through
     * CallalinConfig.execute, and their results are handed back through ToastUtils.post tasks.
     */
    RefreshListener<T, V> refreshListener;
    /**
     * Set only by disableRefresh and read by bind, initViews and startRefresh, so it takes effect
     * whether disableRefresh runs before or after the views exist.
     */
    private boolean refreshDisabled;

    public interface RefreshListener<T, V extends View> {
        void onRefresh(CommonFetchMoreController<T, V> controller);
    }

    private ControllerFragment fragment;
    /**
     * Null asks for the first page; success tasks replace it with calculateCursor's result only
     * when a page brought items.
     */
    protected String cursor;
    private LoadingDialog loadingDialog;
    protected FetchMoreHelper fetchMoreHelper;
    protected MoreView moreView;
    protected CommonAdapter<T, V> adapter;
    protected Context context;
    protected SaturnPullToRefreshListView listView;
    protected LoadingTipsView loadingDataTipsView;

    /**
     * Set by loadData and onLoadMore before they queue a task and cleared by FetchTask in its
     * finally block, so a second call made while a fetch runs is dropped, not queued.
     */
    boolean loading;                        // 是否正在请求数据
    boolean tipVisible = true;              // tip是否可见

    private boolean moreEnabled = true;

    /**
     * Counts startRefresh calls not yet matched by finishRefresh; the refresh indicator stops only
     * when this falls to zero.
     */
    private AtomicInteger refreshCount = new AtomicInteger(0);

    /**
     * init looks up the moreProgress and loading_text views that showLoading later changes.
     */
    public static class MoreView extends FrameLayout {
        private View moreProgress;
        private TextView loadingTextView;

        public MoreView(Context context) {
            super(context);
            init();
        }

        /**
         * 初始化
         */
        private void init() {
            inflate(getContext(), R.layout.saturn__listview_foot_view, this);
            moreProgress = findViewById(R.id.moreProgress);
            loadingTextView = (TextView) findViewById(R.id.loading_text);
        }

        public void showLoading() {
            moreProgress.setVisibility(View.VISIBLE);
            loadingTextView.setText("正在加载...");
        }
    }

    /**
     * Controller基本信息的序列化
     */
    public final Bundle getArguments() {
        // Subclass values from toBundle go in first, so the class-name key put afterwards wins if
        // toBundle used the same key; a null toBundle gives a bundle holding only the class name.
        Bundle bundle = new Bundle();
        Bundle ext = toBundle();
        if(ext != null){
            bundle.putAll(ext);
        }
        bundle.putString("__controller_class_name__", getClass().getName());
        return bundle;
    }

    /**
     * 绑定监听
     */
    final void bindRetryListener() {
        // Needs bind to have set loadingDataTipsView; FetchTask calls this after every failed
        // first-page fetch.
        this.loadingDataTipsView.setOnClickRetryListener(new RetryListener(this));
    }

    /**
     * 初始化列表、适配器和下拉刷新
     */
    public void initViews() {
        // Call after bind, since the adapter and helper are built on listView's inner ListView.
        // With no listener from getRefreshListener, pulling is always disabled; otherwise
        // refreshDisabled picks between disabled and pull-from-start, and RefreshForwarder also
        // notifies refreshListener.
        moreView = new MoreView(getContext());
        adapter = createAdapter(listView.getRefreshableView());
        fetchMoreHelper = new FetchMoreHelper(listView.getRefreshableView(), adapter, moreView, this);
        final PullToRefreshBase.OnRefreshListener refreshListener = getRefreshListener();
        if (refreshListener != null) {
            listView.setMode(refreshDisabled ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnRefreshListener(new RefreshForwarder(this, refreshListener));
        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        listView.setAdapter(adapter);
    }

    /**
     * 在加载框中显示失败信息
     *
     * @param message 失败提示消息
     */
    protected void showToast(String message) {
        // Goes through ShowToastMessageTask, which shows the text as a failure on the loading
        // dialog.
        ToastUtils.post(new ShowToastMessageTask(this, message));
    }

    /**
     * 重新加载数据
     */
    protected void replaceData(PageRequest request, List<T> itemList) {
        // Clears and refills the adapter's own list instead of swapping it, so the adapter keeps
        // the same list object.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(itemList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取列表适配器
     */
    public CommonAdapter<T, V> getAdapter() {
        return adapter;
    }

    /**
     * 获取Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取列表ListView
     */
    public SaturnPullToRefreshListView getListView() {
        return listView;
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Resetting cursor makes buildRequest ask for the first page. startRefresh raises
        // refreshCount, and the FetchFinishTask posted by FetchTask lowers it again.
        if (loading) {
            return;
        }
        loading = true;

        // 首次加载，需要重置cursor
        cursor = null;

        startRefresh();
        cursor = null;

        onBeforeLoad();

        CallalinConfig.execute(new FetchTask(this));
    }

    /**
     * 更新提示信息
     */
    public void updateTips() {
        if (!tipVisible) {
            loadingDataTipsView.hide();
            return;
        }
        loadingDataTipsView.showTips(getTipsText(), getTipsImageResId());
    }

    /**
     * 显示异常提示
     */
    protected void showExceptionToast(Exception e) {
        // Unlike showExceptionTips, this always ends in the loading dialog, via ShowMessageTask
        // and showToast, whether or not the list has data.
        final String message = ExceptionUtils.describe(e);
        ToastUtils.post(new ShowMessageTask(this, message));
    }

    /**
     * 显示异常提示
     */
    protected void showExceptionTips(Exception e) {
        // ShowErrorTask chooses where the message goes: the dialog when the list already has
        // items, the tips view when it is empty.
        final String message = ExceptionUtils.describe(e);
        ToastUtils.post(new ShowErrorTask(this, message));
    }

    /**
     * 获取加载提示框
     */
    protected LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        return loadingDialog;
    }

    /**
     * 根据数据列表更新提示
     */
    protected void updateTipsWithData(List<T> itemList) {
        ToastUtils.post(new TipsUpdateTask(this, itemList));
    }

    // 完成绑定
    public void bind(Context context, SaturnPullToRefreshListView listView, LoadingTipsView loadingDataTipsView) {
        this.context = context;
        this.listView = listView;
        this.listView.setShowIndicator(false);
        this.loadingDataTipsView = loadingDataTipsView;

        // Re-applies a disableRefresh made before bind, when there was no listView to change.
        if (refreshDisabled) {
            disableRefresh();
        }
    }

    /**
     * 构造请求参数
     */
    @NonNull
    public PageRequest buildRequest() {
        // Overrides that add parameters should keep the cursor. The result must not be null,
        // because FetchTask passes it straight to fetchData.
        PageRequest request = new PageRequest();
        request.setCursor(cursor);
        return request;
    }

    /**
     * 计算cursor字段
     *
     * @param itemList 本次加载的数据列表
     * @param cursor 本次返回的cursor字段
     * @param request 本次请求的参数
     */
    protected String calculateCursor(PageRequest request, List<T> itemList, String cursor) {
        // Override when the next cursor depends on the request; the default ignores the request
        // and uses nextCursor.
        return nextCursor(itemList, cursor);
    }

    /**
     * 增量加载数据
     */
    protected void appendData(PageRequest request, List<T> itemList) {
        adapter.getDataList().addAll(itemList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取当前Controller对应的fragment
     */
    public ControllerFragment getFragment() {
        if (fragment != null) {
            return fragment;
        }
        fragment = new ControllerFragment();
        fragment.bindController(this);
        return fragment;
    }

    /**
     * 禁用下拉刷新功能
     */
    public void disableRefresh() {
        // The null check lets this run before bind; the flag alone then takes effect in bind and
        // initViews.
        if (getListView() != null) {
            getListView().setMode(PullToRefreshBase.Mode.DISABLED);
        }
        refreshDisabled = true;
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Shares the loading guard with loadData but does not reset cursor or call startRefresh,
        // so the next page is asked for from the current cursor.
        if (loading) {
            return;
        }
        loading = true;
        CallalinConfig.execute(new FetchMoreTask(this));
    }

    /**
     * 判断能否加载更多
     */
    public boolean isMoreEnabled() {
        return moreEnabled;
    }

    /**
     * 释放适配器
     */
    public void releaseAdapter() {
        if (getAdapter() != null) {
            getAdapter().release();
        }
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        LogUtils.w("saturn-pull-to-refresh", "setRefreshComplete");
        // Example: two startRefresh calls leave the count at 2. The first finish drops it to 1 and
        // the indicator keeps going; the second drops it to 0 and stops it. A failed fetch calls
        // this from both ShowErrorTask and FetchFinishTask, so the count can go below zero and is
        // clamped back to 0.
        refreshCount.addAndGet(-1);
        if (refreshCount.get() <= 0) { // 全部刷新结束之后才停止刷新
            refreshCount.set(0);
            listView.onRefreshComplete();
            LogUtils.w("saturn-pull-to-refresh", "real stop");
        }
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        LogUtils.w("saturn-pull-to-refresh", "startRefresh");
        // setRefreshing is skipped when the list is already refreshing or refresh is disabled, but
        // the count still rises, so every call must be matched by finishRefresh.
        if (!listView.isRefreshing()
                && !refreshDisabled) {
            listView.setRefreshing();
            LogUtils.w("saturn-pull-to-refresh", "startRefresh real refresh");
        }
        refreshCount.addAndGet(1);
    }

    /**
     * 获取提示图标资源ID
     */
    protected int getTipsImageResId() {
        return 0;
    }

    /**
     * 请求前的回调
     */
    protected void onBeforeLoad() {
    }

    /**
     * 创建适配器
     */
    protected abstract CommonAdapter<T, V> createAdapter(ListView listView);

    /**
     * 拦截返回数据的处理
     *
     * 注意：Controller中所有数据已经调用adapter.notifyDataSetChanged() 方法。
     *
     * @param request 请求对象
     * @param helper FetchMoreHelper辅助类
     * @param response 服务器返回对象
     * @return 是否已经处理返回数据，如果已经处理，返回true，否则返回false
     */
    protected boolean interceptResponse(PageRequest request, FetchMoreHelper helper, PageResponse<T> response) {
        // The default false lets the success tasks pass the response on to
        // ActivityHelper.handleResponse.
        return false;
    }

    /**
     * 获取当前下拉刷新的监听
     */
    protected PullToRefreshBase.OnRefreshListener<ListView> getRefreshListener() {
        return null;
    }

    /**
     * 获取提示文本
     */
    protected abstract String getTipsText();

    public int getBackgroundColor() {
        return 0;
    }

    /**
     * 请求数据
     */
    protected abstract PageResponse<T> fetchData(PageRequest request) throws Exception;

    /**
     * 计算cursor
     *
     * @param itemList 本次加载的数据列表
     * @param cursor 本次返回的cursor字段
     */
    protected abstract String nextCursor(List<T> itemList, String cursor);

    /**
     * Controller数据加载结束
     */
    protected void onLoadFinished() {
    }

    /**
     *  初始化完成
     */
    public void onInitialized() {
    }

    /**
     * 刷新完毕
     */
    public void onRefreshComplete() {
    }

    /**
     * 重新还原数据
     *
     * @throws InternalException
     */
    public void restoreState(Bundle arguments) throws InternalException {
    }

    /**
     * Controller对应的基本参数
     */
    protected abstract Bundle toBundle();
}
