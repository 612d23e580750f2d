/*
 * Keeps a list of recently seen tags as one JSON string in SharedPreferences: saveTags merges new
 * tags into the stored list, moves each to the end, keeps the last MAX and writes it back, and
 * loadTags parses it.
 */
package cn.callalin.android.saturn.module.common.tag.storage;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * The tags the user has met lately (newest last, at most MAX), kept on the device.
 */
public class TagStorage {
    private static final String PREFS = "saturn_tag_storage", KEY = "tags";
    static final int MAX = 50;

    public static List<TagDetailJsonData> loadTags() {
        String json = CallalinConfig.getContext().getSharedPreferences(PREFS, 0).getString(KEY, null);
        // Nothing stored yet gives a new empty list.
        return json == null ? new ArrayList<TagDetailJsonData>() : JSON.parseArray(json, TagDetailJsonData.class);
    }

    /**
     * synchronized so two saves cannot both read the old list and overwrite each other's
     * additions.
     */
    public static synchronized void saveTags(Collection<TagDetailJsonData> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // LinkedHashMap is keyed by tag id and keeps insertion order, so a duplicate id keeps a
        // single entry.
        Map<Long, TagDetailJsonData> all = new LinkedHashMap<>();
        for (TagDetailJsonData tag : loadTags()) {
            all.put(tag.getTagId(), tag);
        }
        for (TagDetailJsonData tag : tags) {
            // put alone keeps an existing key's old position; removing first moves it to the end.
            // E.g. stored A,B,C and saving A gives B,C,A.
            all.remove(tag.getTagId());
            all.put(tag.getTagId(), tag);
        }
        List<TagDetailJsonData> list = new ArrayList<>(all.values());
        // Keeps the newest MAX: with 53 entries this is subList(3, 53).
        list = list.subList(Math.max(0, list.size() - MAX), list.size());
        // apply writes in the background and does not report a failure.
        CallalinConfig.getContext().getSharedPreferences(PREFS, 0).edit().putString(KEY, JSON.toJSONString(list)).apply();
    }
}
