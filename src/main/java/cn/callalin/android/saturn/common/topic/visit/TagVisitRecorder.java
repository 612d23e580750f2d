/*
 * Keeps the visit history as a JSON array string in preferences. record reads it through
 * getVisits, drops any entry with the same tagId, puts the new entry first, trims the list to MAX
 * and writes it back. Both methods lock on the class, so a read-modify-write in record cannot
 * interleave with another call.
 */
package cn.callalin.android.saturn.common.topic.visit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.callalin.android.core.utils.PreferenceUtils;

/**
 * The tags the user visited, newest first (at most 20), for the community's history.
 */
public class TagVisitRecorder {
    private static final int MAX = 20;

    public static synchronized void record(String name, long tagId) {
        JSONArray list = getVisits();
        // Walks backwards so that removing an index does not skip the next entry; every duplicate
        // is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.getJSONObject(i).getLongValue("tagId") == tagId) {
                list.remove(i);
            }
        }
        list.add(0, new JSONObject().fluentPut("tagId", tagId).fluentPut("name", name));
        // Drops from the tail, the oldest end: with 20 stored and a new tag recorded, the 21st
        // entry goes.
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        PreferenceUtils.putString("saturn_visit", "tags", list.toJSONString());
    }

    public static synchronized JSONArray getVisits() {
        // A missing value parses the default "[]"; a null parse result becomes an empty array.
        JSONArray list = JSON.parseArray(PreferenceUtils.getString2("saturn_visit", "tags", "[]"));
        return list == null ? new JSONArray() : list;
    }
}
