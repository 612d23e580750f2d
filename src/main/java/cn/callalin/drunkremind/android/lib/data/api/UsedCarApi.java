/*
 * Builds request paths under one API prefix and reads the server's replies into model types for
 * car lists, counts, brands, details, recommendations, rankings, inquiry settings and
 * subscriptions. The path helper turns name/value pairs into query parameters and skips null
 * values, and the form helper turns a map into POST fields; subclasses reuse both. When a user is
 * signed in, their auth token is returned as an extra parameter for the base class.
 */
package cn.callalin.drunkremind.android.lib.data.api;

import android.net.Uri;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.drunkremind.android.lib.base.PagingResponse;
import cn.callalin.drunkremind.android.lib.buycar.FilterParam;
import cn.callalin.drunkremind.android.lib.buycar.SeriesSaleRankGroup;
import cn.callalin.drunkremind.android.lib.model.entity.QueryConfig;
import cn.callalin.drunkremind.android.model.CarBrandInfo;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.model.CarSubscribe;

/**
 * The used-car market: lists, subscriptions, inquiries. Runs on a background thread.
 */
public class UsedCarApi extends BaseApi {
    /**
     * Prefix shared by every path here and by subclasses that post to their own pages.
     */
    static final String PATH = "/api/open/car/";

    public static class CarListResponse extends PagingResponse<CarInfo> {
        public SeriesSaleRankGroup rank;
    }

    @Override
    protected String getApiHost() {
        return "https://optimus.api.example";
    }

    /**
     * The signed-in user's token, by which the server knows whose subscriptions these are.
     */
    @Override
    protected Map<String, String> getExtraParams() {
        AccountManager account = AccountManager.getInstance();
        // Null when signed out, so no token is supplied.
        return account.isLogin() ? Collections.singletonMap("authToken", account.getCurrentUser().getAuthToken()) : null;
    }

    /**
     * pairs alternates names and values, so it needs an even count: path("car-detail.htm",
     * "carId", "42") gives /api/open/car/car-detail.htm?carId=42, and a null value drops its pair.
     */
    static String path(String call, String... pairs) {
        Uri.Builder b = Uri.parse(PATH + call).buildUpon();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                b.appendQueryParameter(pairs[i], pairs[i + 1]);
            }
        }
        return b.build().toString();
    }

    static List<KeyValuePair> form(Map<String, String> params) {
        List<KeyValuePair> list = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            list.add(new KeyValuePair(e.getKey(), e.getValue()));
        }
        return list;
    }

    /**
     * One page of cars on sale in the city; stage asks for instalment offers only.
     */
    public CarListResponse list(FilterParam filter, String cityCode, String cursor, boolean stage) throws Exception {
        String query = filter.toQuery();
        // The filter query is appended as is after the built path. With stage false and cursor
        // null, city 110000 and query a=1 give /api/open/car/used-car-list.htm?city=110000&a=1.
        return httpGetData(path("used-car-list.htm", "city", cityCode, "cursor", cursor, "stage", stage ? "1" : null)
                + (query.isEmpty() ? "" : "&" + query), CarListResponse.class);
    }

    public int count(FilterParam filter, String cityCode) throws Exception {
        // Same list call without cursor or stage, reading only the total from the data object.
        return httpGet(path("used-car-list.htm", "city", cityCode) + "&" + filter.toQuery()).getData().getIntValue("total");
    }

    public List<CarBrandInfo> hotBrands() throws Exception {
        return httpGet(path("hot-brands.htm")).getDataArray(CarBrandInfo.class);
    }

    public CarInfo detail(String carId) throws Exception {
        return httpGetData(path("car-detail.htm", "carId", carId), CarInfo.class);
    }

    public List<CarInfo> recommend(String carId) throws Exception {
        return httpGet(path("recommend.htm", "carId", carId)).getDataArray(CarInfo.class);
    }

    public PagingResponse<CarInfo> cityRanking(String carId, String cursor) throws Exception {
        // The data object is parsed as CarListResponse, so rank is filled when present, but the
        // result is returned as the plain paging type.
        return JSON.parseObject(httpGet(path("city-ranking.htm", "carId", carId, "cursor", cursor)).getData().toJSONString(), CarListResponse.class);
    }

    public QueryConfig inquiryConfig(String carId, int entrance) throws Exception {
        return httpGetData(path("inquiry-config.htm", "carId", carId, "entrance", String.valueOf(entrance)), QueryConfig.class);
    }

    public List<CarSubscribe> subscribes() throws Exception {
        return httpGet(path("subscribe-list.htm")).getDataArray(CarSubscribe.class);
    }

    public void subscribe(String query) throws Exception {
        // The reply body is not read.
        httpPost(PATH + "subscribe-add.htm", form(Collections.singletonMap("query", query)));
    }

    public void unsubscribe(long id) throws Exception {
        httpPost(PATH + "subscribe-delete.htm", form(Collections.singletonMap("id", String.valueOf(id))));
    }
}
