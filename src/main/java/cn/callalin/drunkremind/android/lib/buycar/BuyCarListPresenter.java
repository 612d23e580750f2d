/*
 * Pages through used cars for a filter and city on top of BasePagingPresenter. Each list response
 * updates cursor and hasMore before the view sees it. filter() runs a separate count request and
 * returns the caller's requestTime with the result, so the view can discard stale counts. Both
 * requests run through ApiExecutor and report through the attached view.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.drunkremind.android.lib.base.mvp.BasePagingPresenter;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;

/**
 * Pages through the cars of a filter and city; filter() counts a filter's cars before it is applied.
 */
public class BuyCarListPresenter extends BasePagingPresenter<BuyCarListView> {
    private final UsedCarApi api = new UsedCarApi();
    /**
     * Sent with every list request until changed.
     */
    private boolean stage;

    public void stage(boolean stage) {
        this.stage = stage;
    }

    public void load(FilterParam filter, String cityCode) {
        // Paging is reset before the request, so the first page is fetched without the previous
        // cursor.
        resetPaging();
        fetch(filter, cityCode, true);
    }

    public void loadMore(FilterParam filter, String cityCode) {
        // When the last response said no more pages, this does nothing.
        if (hasMore) {
            fetch(filter, cityCode, false);
        }
    }

    private void fetch(final FilterParam filter, final String cityCode, final boolean first) {
        // The cursor is read when the request is built, so the page fetched is the one current at
        // call time.
        final String from = cursor;
        ApiExecutor.execute(new ApiCallback<UsedCarApi.CarListResponse>() {
            @Override
            public UsedCarApi.CarListResponse request() throws Exception {
                return api.list(filter, cityCode, from, stage);
            }

            @Override
            public void onApiSuccess(UsedCarApi.CarListResponse data) {
                // Paging is updated before the view callback, so a load-more started from
                // onCarsLoaded uses the new cursor.
                updatePaging(data);
                getView().onCarsLoaded(data, first);
            }

            @Override
            public void onHttpError(String message) {
                // HTTP and API errors are reported the same way; the code is dropped.
                getView().onCarsFailed(message, first);
            }

            @Override
            public void onApiError(int code, String message) {
                getView().onCarsFailed(message, first);
            }
        });
    }

    /**
     * The request time is not used here, only returned to the view with the result.
     */
    public void filter(final FilterParam filter, final String cityCode, final long requestTime) {
        ApiExecutor.execute(new ApiCallback<Integer>() {
            @Override
            public Integer request() throws Exception {
                return api.count(filter, cityCode);
            }

            @Override
            public void onApiSuccess(Integer count) {
                getView().onFilterCount(count, requestTime);
            }

            @Override
            public void onHttpError(String message) {
                // -1 stands for any failure; the view shows it as a failed count.
                getView().onFilterCount(-1, requestTime);
            }

            @Override
            public void onApiError(int code, String message) {
                getView().onFilterCount(-1, requestTime);
            }
        });
    }
}
