/*
 * Pairs a PageLocation with optional PageData and turns them into one JSON string. toNameValuePare
 * sends that string as the value of a "pageLocation" pair. Either field may stay null, since the
 * no-arg constructor sets neither.
 */
package cn.callalin.android.saturn.core.newly.topic.privilege;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import cn.callalin.android.core.http.KeyValuePair;

/**
 * Where a request comes from (page and its data), sent as the parameter "pageLocation".
 */
public class PageLocationData implements Serializable {
    private PageLocation location;
    private PageData data;

    public PageLocationData() {
    }

    public PageLocationData(PageLocation location) {
        this.location = location;
    }

    public PageLocation getLocation() {
        return location;
    }

    public void setLocation(PageLocation location) {
        this.location = location;
    }

    public PageData getData() {
        return data;
    }

    public void setData(PageData data) {
        this.data = data;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        // name() keeps the constant's spelling, so tagHotList is written as "tagHotList". data is
        // serialized by fastjson from PageData's getters.
        json.put("location", location == null ? null : location.name());
        json.put("data", data);
        return JSON.toJSONString(json);
    }

    public KeyValuePair toNameValuePare() {
        return new KeyValuePair("pageLocation", toJson());
    }
}
