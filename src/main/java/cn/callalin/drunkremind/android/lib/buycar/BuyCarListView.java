/*
 * Callbacks the car list screen receives: a page of cars or its failure, each flagged as first
 * page or not, plus a filter's match count.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.drunkremind.android.lib.base.mvp.PagingView;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;

public interface BuyCarListView extends PagingView {
    void onCarsLoaded(UsedCarApi.CarListResponse response, boolean firstPage);

    void onCarsFailed(String message, boolean firstPage);

    void onFilterCount(int count, long requestTime);
}
