/*
 * A quick-select panel with three rows, price ranges, four labels and up to four brand shortcuts,
 * plus buttons that open the favorites and subscription screens. createContentView finds the rows
 * and sets viewReady; initData fills them, with brands loaded on a background thread by
 * LoadBrandsRunnable, which calls back into getHistoryBrands, getHotBrands and getQuickBrands. A
 * tap in any row clears the selected state of every child in all three rows, selects only the
 * tapped view, stores the item and reports it to the FilterChangeListener. setFilterParam copies
 * price and brand from a FilterParam and rebuilds the rows once the views exist.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.android.optimus.lib.views.HorizontalElementView;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.data.BrandCache;
import cn.callalin.drunkremind.android.lib.myfavorite.MyFavoriteActivity;
import cn.callalin.drunkremind.android.lib.mysubscribe.MySubscribeActivity;
import cn.callalin.drunkremind.android.model.CarBrandInfo;
import cn.callalin.drunkremind.android.model.CarBrowseHistoryEntity;
import cn.callalin.drunkremind.android.ui.BrowseHistoryManager;
import cn.callalin.drunkremind.android.ui.DnaSettings;
import cn.callalin.drunkremind.android.utils.AssetUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.List;

public class QuickSelectFragment extends BaseFragment implements View.OnClickListener {
    HorizontalElementView<Range> priceView;
    HorizontalElementView<FilterItem> labelView;
    HorizontalElementView<CarBrandInfo> brandView;
    /**
     * The selected* fields are what the row adapters compare against when binding; a tap sets only
     * its own row's field and leaves the other two as they were, although the highlight is cleared
     * in all rows.
     */
    Range selectedPrice;
    FilterItem selectedLabel;
    CarBrandInfo selectedBrand;
    FilterParam filterParam;
    FilterChangeListener listener;
    private TextView myFavoriteView;
    private TextView mySubscribeView;
    /**
     * Set in createContentView; until then setFilterParam only stores its argument, because
     * initData would need the row views.
     */
    private boolean viewReady;

    public interface FilterChangeListener {
        void onRangeSelected(int position, Range range);

        void onLabelSelected(int position, FilterItem label);

        void onBrandSelected(int position, CarBrandInfo brand);
    }

    @Override
    protected void initData() {
        initPriceView();
        initLabelView();
        initBrandView();
    }

    /**
     * Called by LoadBrandsRunnable on a worker thread. Keeps the first history entry for each
     * brand and drops later ones with an equal brand; entries with a null brand never match, so
     * each of them is kept. The result is capped at 20. E.g. brands A, B, A, null, null give A, B,
     * null, null.
     */
    final List<CarBrandInfo> getHistoryBrands(){
        List<CarBrowseHistoryEntity> allHistories = BrowseHistoryManager.getInstance().getHistoryList();
        List<CarBrowseHistoryEntity> names = new ArrayList<CarBrowseHistoryEntity>();
        List<CarBrandInfo> selectedBrands = new ArrayList<CarBrandInfo>();
        //去重
        outerter:for (CarBrowseHistoryEntity pHis:allHistories){
            for (CarBrowseHistoryEntity pName:names){
                if (pName.brand!=null&&pHis.brand!=null&&pName.brand.equals(pHis.brand)){
                    continue outerter;
                }
            }
            names.add(pHis);
        }
        //转换成页面需要的CarBrandInfo列表
        if (CollectionUtils.isNotEmpty((List)names)){
            // Only the first 20 distinct entries are converted, each to a CarBrandInfo carrying
            // just brand and brandName.
            List<CarBrowseHistoryEntity> limitedList = names.size() > 20 ? names.subList(0, 20) : names;
            for (CarBrowseHistoryEntity pModel:limitedList){
                CarBrandInfo carBrandInfo = new CarBrandInfo();
                carBrandInfo.brand = pModel.brand;
                carBrandInfo.brandName = pModel.brandName;
                selectedBrands.add(carBrandInfo);
            }
        }
        return selectedBrands;
    }

    final List<CarBrandInfo> getHotBrands(){
        return BrandCache.getHotBrands();
    }

    /**
     * Returns an empty list when the asset text is null or the JSON fails to parse, so the caller
     * can always add it after a null-safe emptiness check.
     */
    final List<CarBrandInfo> getQuickBrands(){
        List<CarBrandInfo> selectedBrands = new ArrayList<CarBrandInfo>();
        String json = AssetUtils.readAssetText(CallalinConfig.getContext(),"buycarlistquickselect/optimus__buy_car_list_quick_select_brand.json");
        if (json!=null) {
            try {
                selectedBrands = JSON.parseArray(json, CarBrandInfo.class);
            } catch (JSONException e) {
                LogUtils.e("Exception", e);
            }
        }
        return selectedBrands;
    }

    /**
     * Sets the binder and click handler before getBrand starts the load, so the data posted back
     * later is rendered with them.
     */
    private void initBrandView() {
        brandView.setAdapter(new HorizontalElementView.Adapter<CarBrandInfo>() {
            @Override
            public void bindItem(View view, CarBrandInfo item, int position) {
                if (item == null) {
                    return;
                }
                TextView btn = (TextView) view.findViewById(R.id.quick_select_tv);
                View right_divider = view.findViewById(R.id.right_divider);
                btn.setText(item.brandName);
                // Hides the right divider on positions 3, 7, 11 and so on, every fourth item.
                if (position%4==3){
                    right_divider.setVisibility(View.INVISIBLE);
                }
                else{
                    right_divider.setVisibility(View.VISIBLE);
                }
                // Selected only when a brand has been chosen and its brand field matches by ==;
                // with no choice every item is unselected.
                if (selectedBrand != null && item.brand == selectedBrand.brand) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        });
        brandView.setOnItemClickListener(new HorizontalElementView.OnItemClickListener<CarBrandInfo>() {
            @Override
            public void onItemSelected(View view, List items, CarBrandInfo item, int position) {
                selectedBrand = item;
                clearSelection(priceView);
                clearSelection(labelView);
                clearSelection(brandView);
                view.setSelected(true);
                if (listener != null) {
                    listener.onBrandSelected(position, item);
                }
            }
        });
        // Returns at once; brandView receives its data later, when LoadBrandsRunnable posts it
        // back to the main thread.
        getBrand();
    }
    private void initLabelView() {
        labelView.setAdapter(new LabelAdapter(this));
        labelView.setOnItemClickListener(new HorizontalElementView.OnItemClickListener<FilterItem>() {
            @Override
            public void onItemSelected(View view, List items, FilterItem item, int position) {
                selectedLabel = item;
                clearSelection(priceView);
                clearSelection(labelView);
                clearSelection(brandView);
                view.setSelected(true);
                if (listener != null) {
                    listener.onLabelSelected(position, item);
                }
            }
        });
        // Takes the first four labels in the order 0, 2, 1, 3; with fewer than four available the
        // label row gets an empty list.
        List<FilterItem> labels = new ArrayList<FilterItem>(4);
        if (FilterData.labelItems != null && FilterData.labelItems.size() >= 4) {
            labels.add(FilterData.labelItems.get(0));
            labels.add(FilterData.labelItems.get(2));
            labels.add(FilterData.labelItems.get(1));
            labels.add(FilterData.labelItems.get(3));
        }
        labelView.setData(labels);
    }

    private void initPriceView() {
        priceView.setAdapter(new HorizontalElementView.Adapter<Range>() {
            @Override
            public void bindItem(View view, Range item, int position) {
                if (item == null) {
                    return;
                }
                TextView btn = (TextView) view.findViewById(R.id.quick_select_tv);
                View right_divider = view.findViewById(R.id.right_divider);
                btn.setText(DnaSettings.getInstance(getActivity()).getRangeText(item));
                if (position % 4 == 3) {
                    right_divider.setVisibility(View.INVISIBLE);
                } else {
                    right_divider.setVisibility(View.VISIBLE);
                }
                // Uses equals, so a Range rebuilt in setFilterParam from min and max prices
                // highlights the matching resource range.
                if (item.equals(selectedPrice)) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        });
        priceView.setOnItemClickListener(new HorizontalElementView.OnItemClickListener<Range>() {
            @Override public void onItemSelected(View view, List items, Range item, int position) {
                selectedPrice = item;
                clearSelection(priceView);
                clearSelection(labelView);
                clearSelection(brandView);
                view.setSelected(true);
                if (listener != null) {
                    listener.onRangeSelected(position, item);
                }
            }
        });
        // The price row always comes from the array resource; a price set by setFilterParam is
        // highlighted only if an equal Range is in it.
        List<Range> priceRanges = Range.fromPlatResource(CallalinConfig.getContext(), R.array.optimus__car_price_ranges);
        priceView.setData(priceRanges);
    }

    private void getBrand() {
        // Runs LoadBrandsRunnable through CallalinConfig.execute; every call, including each
        // initData rerun, starts another load.
        CallalinConfig.execute(new LoadBrandsRunnable(QuickSelectFragment.this));
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.optimus__buy_car_list_quick_select_fragment, container,
                false);
        myFavoriteView = (TextView) rootView.findViewById(R.id.my_favorite_tv);
        mySubscribeView = (TextView) rootView.findViewById(R.id.my_subscribe_tv);
        mySubscribeView.setOnClickListener(this);
        myFavoriteView.setOnClickListener(this);

        this.priceView = (HorizontalElementView) rootView.findViewById(R.id.hev_price);
        this.labelView = (HorizontalElementView) rootView.findViewById(R.id.hev_label);
        this.brandView = (HorizontalElementView) rootView.findViewById(R.id.hev_brand);
        viewReady = true;
        return rootView;
    }
    /**
     * Clears only the children currently attached to the row; a null row, before views exist, is
     * skipped.
     */
    private void clearSelection(HorizontalElementView view) {
        if ( view==null)
            return;
        for(int i=0; i<view.getChildCount();i++){
            view.getChildAt(i).setSelected(false);
        }
    }
    @Override public String getStatName() {
        return "买车快速选择条件片段";
    }

    /**
     * Each button logs two statistics events, then opens its screen.
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.my_favorite_tv) {
            //在这里统计我的收藏按钮的点击
            StatisticsHelper.onEvent(getActivity(), "ershouche-6", "点击 快速选车-我的收藏");
            StatisticsHelper.onEvent(getActivity(), "optimus", "买车-我的收藏");
            startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
        } else if (v.getId() == R.id.my_subscribe_tv) {
            //在这里统计我的订阅按钮的点击
            StatisticsHelper.onEvent(getActivity(), "ershouche-6", "点击 快速选车-我的订阅");
            StatisticsHelper.onEvent(getActivity(), "optimus", "买车-我的订阅");
            startActivity(new Intent(getActivity(), MySubscribeActivity.class));
        }
    }

    /**
     * Before the views exist the parameter is only stored. Afterwards the price and brand choices
     * are rebuilt from it, e.g. min 10 and max 20 give Range(10, 20), and initData reruns to
     * rebind all rows; the label choice is not taken from it.
     */
    public void setFilterParam(FilterParam filterParam) {
        this.filterParam = filterParam;
        if (viewReady && filterParam != null) {
            this.selectedPrice = new Range(filterParam.getMinPrice(), filterParam.getMaxPrice());
            this.selectedBrand = new CarBrandInfo();
            selectedBrand.brand = filterParam.getBrandId();
            selectedBrand.brandName = filterParam.getBrandName();

            initData();
        }
    }

    public void setListener(FilterChangeListener listener) {
        this.listener = listener;
    }
}
