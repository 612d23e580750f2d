/*
 * Supplies the rows of a topic detail list on top of an ad-aware flow adapter. Item types, views
 * and presenters all come from one TopicItemViewFactory, which shares the data service, an
 * item-change callback bound to this adapter and an optional edit-draft action. Ad entries are
 * wrapped as TopicDetailAdModel with the topic's tag id. Presenters that implement ReleasableView
 * are collected as they are created, so release() can free them after the base adapter and the
 * factory.
 */
package cn.callalin.android.saturn.topicdetail.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.callalin.android.saturn.module.topic.detail.ReleasableView;
import cn.callalin.android.saturn.module.topic.detail.item.TopicItemViewFactory;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailAdModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.advert.ad.flow.FlowAdapter;
import cn.callalin.android.sdk.advert.bean.Ad;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends FlowAdapter<TopicDetailBaseViewModel> {
    private final TopicItemViewFactory viewFactory;
    private final TopicDetailDataService dataService;
    /**
     * Filled by createPresenter and walked by release().
     */
    private List<ReleasableView> releasableViews = new ArrayList<>();

    public TopicDetailAdapter(TopicDetailDataService dataService) {
        // Without an edit-draft action, the factory receives null for it.
        this(dataService, null);
    }

    public TopicDetailAdapter(TopicDetailDataService dataService, Runnable editDraftRunnable) {
        super(273, false, true);
        this.dataService = dataService;
        this.viewFactory = new TopicItemViewFactory(dataService, new ItemViewCallback(this), editDraftRunnable);
    }

    @Override
    protected int getNewTopicIndex() {
        // With no data service the index is Integer.MAX_VALUE, a position no row can reach.
        return dataService == null ? Integer.MAX_VALUE : dataService.getNewTopicStartIndex();
    }

    @Override
    protected MvpView createView(ViewGroup parent, int viewType) {
        return viewFactory.createView(parent, viewType);
    }

    @Nullable
    private BasePresenter createItemView(MvpView viewHolder, TopicItemViewModel.TopicItemType type) {
        // The factory gets the adapter's current data list along with the view and type. It may
        // return null, and then nothing is recorded for release.
        return viewFactory.createPresenter(viewHolder.getView(), type, dataList);
    }

    @Override
    protected BasePresenter createPresenter(MvpView viewHolder, int viewType) {
        // viewType is read as an ordinal of TopicItemType, so getItemType must return ordinals.
        // Any other value throws ArrayIndexOutOfBoundsException here.
        BasePresenter presenter = createItemView(viewHolder, TopicItemViewModel.TopicItemType.values()[viewType]);
        if (presenter instanceof ReleasableView) {
            releasableViews.add((ReleasableView) presenter);
        }
        return presenter;
    }

    @Override
    protected TopicDetailBaseViewModel createAdModel(Ad ad, AdOptions adOptions) {
        // Needs a non-null data service, since the tag id is read from its detail params.
        return new TopicDetailAdModel(ad, adOptions, dataService.getDetailParams().getTagId());
    }

    @Override
    protected int getItemType(int position) {
        TopicDetailBaseViewModel model = dataList.get(position);
        // The int returned here is the viewType that createView and createPresenter later receive
        // for this row.
        return this.viewFactory.getItemType(model);
    }

    /** The topic row shows the reply count the server just gave. */
    public void refreshCommentCount() {
        new ItemViewCallback(this).onItemChanged();
    }

    @Override
    public void release() {
        super.release();
        viewFactory.release();

        // Each release is guarded on its own, so one failing view is reported and the rest are
        // still released.
        for (ReleasableView releasableView : releasableViews) {
            try {
                releasableView.release();
            } catch (Exception e) {
                ErrorReporter.e(e);
            }
        }
    }
}
