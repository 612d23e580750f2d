/*
 * Loads the logged-in user's car subscriptions from UsedCarApi and shows one text row for each,
 * built by describe. A logged-out user is sent to login, and the activity closes before any
 * request. Each subscription's query string drives both its row text and, on tap, the filters and
 * city passed to BuyCarListActivity. A confirmed long press unsubscribes, broadcasts a local
 * delete intent, then reloads by calling initData again. List positions index subscribes directly,
 * because onApiSuccess builds the rows in the same order.
 */
package cn.callalin.drunkremind.android.lib.mysubscribe;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.CheckType;
import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseActivity;
import cn.callalin.drunkremind.android.lib.buycar.BuyCarListActivity;
import cn.callalin.drunkremind.android.lib.buycar.FilterParam;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;
import cn.callalin.drunkremind.android.model.CarSubscribe;
import cn.callalin.android.selectcity.Area;
import data.AreaDataLoader;
import cn.callalin.drunkremind.android.utils.LoginUtils;
import cn.callalin.drunkremind.android.utils.QueryStringUtils;

/**
 * The user's subscriptions: a tap opens the list of that filter, a long press deletes it.
 */
public class MySubscribeActivity extends BaseActivity {
    private ListView listView;
    /**
     * Starts empty and is replaced whole by the server list. Row position n is element n here.
     */
    private List<CarSubscribe> subscribes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.optimus__my_subscribe_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((cn.callalin.android.optimus.lib.views.TitleBar) findViewById(R.id.title_bar)).setTitle(getStatName());
        listView = findViewById(R.id.list);
        listView.setOnItemClickListener((p, v, position, id) -> {
            CarSubscribe subscribe = subscribes.get(position);
            // The city code comes from the "city" parameter of the stored query and is also turned
            // into a display name for the list screen.
            String city = QueryStringUtils.getParameter(subscribe.query, "city");
            BuyCarListActivity.start(this, FilterParam.from(subscribe.query, true), city, cityName(city));
        });
        listView.setOnItemLongClickListener((p, v, position, id) -> {
            new AlertDialog.Builder(this).setMessage("确定删除该订阅").setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, w) -> delete(subscribes.get(position))).show();
            // Returning true consumes the long press, so the item click does not also fire.
            return true;
        });
    }

    @Override
    protected void initData() {
        // The return after finish is needed; without it the request would still run for a closing,
        // logged-out screen.
        if (!AccountManager.getInstance().isLogin()) {
            LoginUtils.login(this, CheckType.TRUE, 153, "[二手车]我的订阅");
            finish();
            return;
        }
        ApiExecutor.execute(new ApiCallback<List<CarSubscribe>>() {
            @Override
            public List<CarSubscribe> request() throws Exception {
                return new UsedCarApi().subscribes();
            }

            @Override
            public void onApiSuccess(List<CarSubscribe> data) {
                // The list is replaced before the rows are built, so a tap always indexes the list
                // that produced its row.
                subscribes = data;
                List<String> rows = new ArrayList<>();
                for (CarSubscribe subscribe : data) {
                    rows.add(describe(subscribe));
                }
                listView.setAdapter(new ArrayAdapter<>(MySubscribeActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onHttpError(String message) {
                ToastUtils.showToast("网络连接失败");
            }

            @Override
            public void onApiError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Joins the parts with " · ". The city name is always included. The brand is added only when
     * its id is above 0, with the series name too when the series id is above 0. The price range
     * is added only when either bound differs from the Integer extremes, which count as unset
     * here. For example, a city, a brand with no series and no prices gives "city · brand".
     */
    static String describe(CarSubscribe subscribe) {
        FilterParam f = FilterParam.from(subscribe.query, false);
        List<String> parts = new ArrayList<>();
        parts.add(cityName(QueryStringUtils.getParameter(subscribe.query, "city")));
        if (f.getBrandId() > 0) {
            parts.add(f.getSeriesId() > 0 ? f.getBrandName() + " " + f.getSeriesName() : f.getBrandName());
        }
        if (f.getMinPrice() != Integer.MIN_VALUE || f.getMaxPrice() != Integer.MAX_VALUE) {
            parts.add(f.getDisplayedPriceRange());
        }
        return String.join(" · ", parts);
    }

    /**
     * Falls back to the raw code when no area matches, so a row shows the code instead of nothing.
     */
    static String cityName(String code) {
        Area area = AreaDataLoader.getArea(code);
        return area == null ? code : area.getAreaName();
    }

    private void delete(final CarSubscribe subscribe) {
        ApiExecutor.execute(new ApiCallback<Void>() {
            @Override
            public Void request() throws Exception {
                // The server call returns no body, so the callback type is Void and request
                // returns null.
                new UsedCarApi().unsubscribe(subscribe.id);
                return null;
            }

            @Override
            public void onApiSuccess(Void data) {
                // The local broadcast goes out before the reload, so other listeners learn of the
                // delete even if the reload fails.
                CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.android.optimus.subscribe.DELETE"));
                // Reloads the list from the server rather than removing the row locally, which
                // also rebuilds subscribes and the rows together.
                initData();
            }

            @Override
            public void onHttpError(String message) {
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onApiError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public String getStatName() {
        // Label returned for this screen and also used as its title.
        return "我的订阅";
    }
}
