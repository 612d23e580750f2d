package cn.callalin.android.saturn.topicdetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.activity.SaturnBaseTitleActivity;
import cn.callalin.android.saturn.core.event.SaturnEventBus;
import cn.callalin.android.saturn.core.event.TopicDeleteEvent;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailMoreMenu;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.topicdetail.adapter.TopicDetailAdapter;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import lib.core.ui.base.view.adapter.recycler.BaseRecyclerAdapter;

/**
 * A topic and its replies (argument "__topic_detail_params__"), a page of replies at a time. The
 * page closes when the topic is deleted.
 */
public class TopicDetailFragment extends BaseRecyclerViewFragment<TopicDetailBaseViewModel> implements SaturnEventBus.Subscriber {
    public static final String EXTRA_PARAMS = "__topic_detail_params__";
    TopicDetailParams detailParams;
    TopicDetailDataService dataService;
    boolean canAutoScroll = true;
    private boolean left;
    private TextView moreButton;

    public static void start(Context context, TopicDetailParams params) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAMS, params);
        FragmentContainerActivity.start(context, TopicDetailFragment.class, "话题详情", args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailParams = (TopicDetailParams) getArguments().getSerializable(EXTRA_PARAMS);
        dataService = new TopicDetailDataService(detailParams);
        SaturnEventBus.register(this);
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        recyclerView.addOnScrollListener(new ListScrollListener(this));
    }

    @Override
    protected DataFetcher<TopicDetailBaseViewModel> createDataFetcher() {
        return new TopicDetailDataFetcher(this);
    }

    @Override
    protected PageModel.PageMode getMode() {
        return PageModel.PageMode.CURSOR;
    }

    @Override
    protected BaseRecyclerAdapter<TopicDetailBaseViewModel> createAdapter() {
        return new TopicDetailAdapter(dataService);
    }

    /** After the last page the footer tells there is no more, and nothing is asked. */
    @Override
    protected void onLoadMore() {
        if (getFetcher().hasMore()) {
            super.onLoadMore();
        } else {
            recyclerView.setNoMore(true);
        }
    }

    /** Called off the main thread around each request: no pull to refresh while one is out. */
    void onBeforeRequest() {
        ToastUtils.post(new DisablePullRefreshRunnable(this));
    }

    void onRequestSucceeded() {
        ToastUtils.post(new SetFlagRunnable(this));
        ToastUtils.post(this::onFirstLoad);
    }

    /** Once the topic is first loaded: the reply editor if the page was opened for it; "更多" opens its menu (favourite, share, report, delete); a tap on the title bar goes back to the top. */
    private void onFirstLoad() {
        if (moreButton != null || !(getActivity() instanceof SaturnBaseTitleActivity)) {
            return;
        }
        if (detailParams.isShowReply()) {
            TagDetailNavigator.openReply("话题详情", dataService.getTopicDetailJsonData());
        }
        SaturnBaseTitleActivity.TitleView titleView = ((SaturnBaseTitleActivity) getActivity()).getTitleView();
        moreButton = new TextView(getActivity());
        moreButton.setText("更多");
        moreButton.setPadding(36, 0, 36, 0);
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setOnClickListener(new MoreMenuClickListener(this, new TopicDetailMoreMenu()));
        titleView.addCustomView(moreButton, new ViewGroup.LayoutParams(-2, -1));
        titleView.setOnClickListener(new ScrollToTopClickListener(this));
    }

    void onRequestFinished() {
        ToastUtils.post(new EnablePullRefreshRunnable(this));
    }

    /** Forgets the loaded topic, so the next load asks the server afresh. */
    void loadLocalData() {
        dataService.setTopicDetailJsonData(null);
    }

    void refreshTopicViews() {
        reloadFromStart();
    }

    @Override
    public void onTopicDeleted(TopicDeleteEvent event) {
        if (event.getTopicId() == detailParams.getTopicId() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Back from another page (a reply written, a tag changed): the topic is loaded again. */
    @Override
    public void onResume() {
        super.onResume();
        if (left) {
            left = false;
            ToastUtils.post(new ReloadRunnable(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        left = true;
    }

    @Override
    public void onDestroy() {
        SaturnEventBus.unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public String getStatName() {
        return "话题详情";
    }
}
