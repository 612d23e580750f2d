/*
 * Wraps the three push endpoints as form posts on one host. register trades the vendor token
 * details for a push id. The bind and tag calls send that stored id, so they only make sense after
 * a successful register.
 */
package cn.callalin.android.push;

import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.http.KeyValuePair;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PushApi extends BaseApi {
    @Override
    protected String getApiHost() {
        return "https://push.app.example";
    }

    String register(String provider, Map<String, String> extra) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("provider", provider));
        // Each extra entry becomes its own form field next to provider; the map must not be null.
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            params.add(new KeyValuePair(entry.getKey(), entry.getValue()));
        }
        return httpPost("/api/open/platform/push-register.htm", params).getData().getString("pushId");
    }

    void bindAccount(String userId, boolean bind) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        // Reads the saved push id instead of taking one, so the caller needs no state of its own.
        params.add(new KeyValuePair("pushId", PushPreferences.getPushId()));
        params.add(new KeyValuePair("userId", userId));
        params.add(new KeyValuePair("bind", String.valueOf(bind)));
        httpPost("/api/open/platform/push-bind.htm", params);
    }

    void updateTags(List<String> tags, boolean add) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("pushId", PushPreferences.getPushId()));
        // Tags go as one JSON array string under the key add or remove, e.g. ["a","b"].
        params.add(new KeyValuePair(add ? "add" : "remove", JSON.toJSONString(tags)));
        httpPost("/api/open/platform/push-tags.htm", params);
    }
}
