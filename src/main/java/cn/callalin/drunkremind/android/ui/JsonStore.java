/*
 * Keeps lists as JSON strings in preferences, one key per list. load and save each lock the class,
 * but callers that load, change and save need their own lock around all three.
 */
package cn.callalin.drunkremind.android.ui;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.drunkremind.android.lib.data.PreferenceUtils;

/**
 * A list kept on the device as JSON under one key.
 */
public final class JsonStore {
    private JsonStore() {
    }

    public static synchronized <T> List<T> load(String key, Class<T> type) {
        // A missing key reads as "[]", an empty list.
        List<T> list = JSON.parseArray(PreferenceUtils.getString(key, "[]"), type);
        // A null parse result becomes a new empty list, so callers get a list.
        return list == null ? new ArrayList<T>() : list;
    }

    public static synchronized void save(String key, List<?> list) {
        PreferenceUtils.putString(key, JSON.toJSONString(list));
    }
}
