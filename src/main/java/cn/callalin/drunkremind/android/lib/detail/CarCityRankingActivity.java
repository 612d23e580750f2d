/*
 * Loads a paged list of cars for one car id from the city-ranking call, with a load-more row at
 * the end. The presenter keeps the paging cursor. Each load sends that cursor, appends the
 * returned cars before a re-added load-more item, and sets the item's state from whether more
 * pages remain. The load-more row's binder can start the next load, and a scroll listener is
 * attached as well.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.optimus.lib.views.TitleBar;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseActivity;
import cn.callalin.drunkremind.android.lib.base.PagingResponse;
import cn.callalin.drunkremind.android.lib.base.mvp.BasePagingPresenter;
import cn.callalin.drunkremind.android.lib.base.mvp.PagingView;
import cn.callalin.drunkremind.android.lib.buycar.CarItemBinder;
import cn.callalin.drunkremind.android.lib.buycar.LoadMoreBinder;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;
import cn.callalin.drunkremind.android.lib.model.entity.LoadMoreItem;
import cn.callalin.drunkremind.android.model.CarInfo;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The cars of the same brand in the car's city, cheapest first, a page at a time.
 */
public class CarCityRankingActivity extends BaseActivity implements PagingView {
    String mCarId;
    final MultiTypeAdapter adapter = new MultiTypeAdapter();
    final LoadMoreItem loadMoreItem = new LoadMoreItem();
    /**
     * An inner class, so its callbacks reach the activity's items and adapter directly.
     */
    final RankingPresenter rankingPresenter = new RankingPresenter();
    private final Items items = new Items();

    class RankingPresenter extends BasePagingPresenter<CarCityRankingActivity> {
        void loadMore(final String carId) {
            // The cursor is copied before the background call, so the request uses the page
            // position at call time even if paging state changes meanwhile.
            final String from = cursor;
            ApiExecutor.execute(new ApiCallback<PagingResponse<CarInfo>>() {
                @Override
                public PagingResponse<CarInfo> request() throws Exception {
                    return new UsedCarApi().cityRanking(carId, from);
                }

                @Override
                public void onApiSuccess(PagingResponse<CarInfo> data) {
                    updatePaging(data);
                    // The load-more item is taken out and added back so it stays last, after the
                    // new cars.
                    items.remove(loadMoreItem);
                    items.addAll(data.getItemList());
                    // State 0 when another page exists, 2 when none does; initData sets 1 before
                    // the first load, and errors set 3.
                    loadMoreItem.setState(hasMore ? 0 : 2);
                    items.add(loadMoreItem);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onHttpError(String message) {
                    // Network failures take the same path as API errors, with code 0.
                    onApiError(0, message);
                }

                @Override
                public void onApiError(int code, String message) {
                    // Cars already loaded stay; only the footer changes, to state 3.
                    loadMoreItem.setState(3);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    public static void start(android.content.Context context, String carId) {
        context.startActivity(new android.content.Intent(context, CarCityRankingActivity.class).putExtra("car_id", carId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.optimus__favorite_fragment;
    }

    @Override
    protected void readExtras(Bundle bundle) {
        mCarId = bundle.getString("car_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getStatName());
        adapter.register(CarInfo.class, new CarItemBinder(null));
        adapter.register(LoadMoreItem.class, new LoadMoreBinder(() -> rankingPresenter.loadMore(mCarId)));
        adapter.setItems(items);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new LoadMoreListener(this, 3));
    }

    @Override
    protected void initData() {
        // Attach and reset paging before the first load, so that load starts from a fresh cursor.
        rankingPresenter.attachView(this);
        rankingPresenter.resetPaging();
        loadMoreItem.setState(1);
        rankingPresenter.loadMore(mCarId);
    }

    @Override
    public String getStatName() {
        return "同城排名";
    }
}
