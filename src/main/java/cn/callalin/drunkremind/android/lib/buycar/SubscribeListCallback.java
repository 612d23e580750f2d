/*
 * Receives the subscription list for BuyCarListFragment: it rebuilds filterHolder.subscribeList as
 * one-entry maps from city code to FilterParam, records the fragment's current city on the holder,
 * refreshes both adapters and, if a load was requested meanwhile, starts it. The message, error
 * and loading callbacks do nothing.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.drunkremind.android.lib.buycar.view.SubscribeListView;
import cn.callalin.drunkremind.android.model.CarSubscribe;
import cn.callalin.drunkremind.android.utils.QueryStringUtils;

import java.util.HashMap;
import java.util.List;

class SubscribeListCallback implements SubscribeListView {
    final BuyCarListFragment fragment;
    SubscribeListCallback(BuyCarListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String message) {}

    @Override
    public void onErrorCode(int code, String message){}

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onSubscribesLoaded(List<CarSubscribe> subscribeInfo) {
        LogUtils.d("SubscribeList","get subscribeList");
        // Cleared first so each delivery replaces the previous entries; a null or empty list
        // leaves it empty but still refreshes the adapters.
        fragment.filterHolder.subscribeList.clear();
        if ( CollectionUtils.isNotEmpty((List) subscribeInfo)){
            for(CarSubscribe item : subscribeInfo){
                if (StringUtils.isNotEmpty(item.query)) {
                    LogUtils.d("optimus","subscribeInfo.query = "+item.query);
                    final String cityCode = QueryStringUtils.getParameter(item.query, "city");
                    final FilterParam filterParam = FilterParam.from(item.query, false);
                    // A subscription is skipped when its query has no city parameter or
                    // FilterParam.from returns null for it; each kept one becomes its own
                    // single-entry map.
                    if ( StringUtils.isNotEmpty(cityCode) && filterParam != null) {
                        HashMap<String,FilterParam> filterParamHashMap = new HashMap<String, FilterParam>();
                        filterParamHashMap.put(cityCode,filterParam);
                        fragment.filterHolder.subscribeList.add(filterParamHashMap);
                    }
                }
            }
        }
        // Copied after the list is rebuilt so the holder's city matches the fragment's when the
        // adapters redraw.
        fragment.filterHolder.cityCode = fragment.cityCode;

        //通知adapter更新数据
        fragment.adapter.notifyDataSetChanged();
        fragment.listAdapter.notifyDataSetChanged();

        // The flag is cleared before loadSubscribes is called, so this delivery starts at most one
        // follow-up load.
        if(fragment.pendingLoad){
            fragment.pendingLoad = false;
            fragment.loadSubscribes();
        }
    }
}
