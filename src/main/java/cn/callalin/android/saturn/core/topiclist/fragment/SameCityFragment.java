/*
 * Shows the topic list for the city the user has selected. updateCityState takes a snapshot of
 * CityStore's selection into cityInfo. canLoadMore, loadTopics and loadTagDetail all depend on
 * that snapshot: with no city they load nothing, hide the footer and disable pull-to-refresh. Once
 * a city is set, the tag detail comes from the city code instead of the passed tagId.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.manager.citymanager.CityManager;
import cn.callalin.android.saturn.sdk.model.CityInfo;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.shared.core.user.region.CityStore;
import cn.callalin.android.saturn.shared.tag.data.TagTopicLoader;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 标签详情页——城市列表页总容器
 */
public class SameCityFragment extends BaseTopicListFragment {
    /**
     * A cached copy of CityStore's selection, refreshed only by updateCityState.
     */
    private CityInfo cityInfo;
    private View noCityContainer;
    private View chooseCityView;

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_channel_same_city;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        // The views are looked up before updateCityState, which changes them.
        noCityContainer = view.findViewById(R.id.no_city_container);
        chooseCityView = view.findViewById(R.id.choose_city);
        updateCityState();
    }

    @Override
    public void bindTopImage(ImageView ad) {
        super.bindTopImage(ad);
        // Clears the view tag after the base binding.
        ad.setTag(null);
    }

    @Override
    protected boolean canLoadMore() {
        // INVISIBLE hides the footer without removing it from the layout. This runs on every
        // canLoadMore call, including the one in onLoadSuccess.
        bottomView.setVisibility(cityInfo == null ? View.INVISIBLE : View.VISIBLE);
        // Without a city this returns false, whatever the base class allows.
        return super.canLoadMore() && cityInfo != null;
    }

    @Override
    protected List<TopicItemViewModel> loadTopics(PageModel page) {
        if (cityInfo == null) {
            // Without a city, no request is made.
            return null;
        }

        // Passes the adapter's current data along with the page, the tag detail, the selected
        // sub-tab and the hidden tabs.
        return TagTopicLoader.loadCityTopics(
                page,
                listParams.getTagDetailJsonData(),
                cityInfo.getCityCode(),
                listParams.getSelectedTag(),
                listParams.getHideTabs(),
                adapter.getData());
    }

    @Override
    protected TagDetailJsonData loadTagDetail(long tagId) throws InternalException, ApiException, HttpException {
        // The tagId argument is not used. Without a city, the detail is null.
        if (cityInfo != null) {
            return new TagApiClient().getCityTagDetail(cityInfo.getCityCode());
        }
        return null;
    }

    @Override
    public String getStatName() {
        return "标签详情页-城市";
    }

    final void updateCityState() {
        cityInfo = CityStore.getSelectedCity();
        // No city disables pulling, shows the no-city panel and wires its button. Having a city
        // restores pull-from-start and hides the panel.
        if (cityInfo == null) {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            noCityContainer.setVisibility(View.VISIBLE);

            // 点击"选择城市"
            chooseCityView.setOnClickListener(new ChooseCityClickListener(this));
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            noCityContainer.setVisibility(View.GONE);
        }
    }

    final void loadCityAsync(final String cityCode, String cityName) {
        // Hands the code and name to LoadCityRunnable through CallalinConfig.execute instead of
        // loading inline.
        CallalinConfig.execute(new LoadCityRunnable(this, cityCode, cityName));
    }

    /**
     * A CitySelectListener created with this fragment.
     */
    CityManager.OnCitySelectedListener cityCallback = new CitySelectListener(this);

}
