/*
 * Keeps per-channel open counts in preferences and reorders the channel list by them, most-opened
 * first, with the first channel pinned. Counts under MIN_CLICKS rank as zero, and the sort is
 * stable, so channels below the threshold keep their relative order. shouldAutoSort compares a
 * sorted copy with the current list. applySort writes the new order into the list, renumbers sort
 * from 1 and saves it through ArticleManager.
 */
package cn.callalin.android.qichetoutiao.lib.sort;

import android.content.SharedPreferences;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders the channels by how often the user opens them; the first channel keeps its place.
 */
public class ChannelSortManager {
    /** A channel must be opened this often before it can move forward. */
    static final int MIN_CLICKS = 5;
    /**
     * Single shared instance; the counts live in preferences, not in the object.
     */
    private static final ChannelSortManager INSTANCE = new ChannelSortManager();

    public static ChannelSortManager getInstance() {
        return INSTANCE;
    }

    public void recordClick(long categoryId) {
        String key = String.valueOf(categoryId);
        // A missing key reads as 0, so the first click stores 1.
        prefs().edit().putInt(key, prefs().getInt(key, 0) + 1).apply();
    }

    int clicks(CategoryEntity category) {
        int count = prefs().getInt(String.valueOf(category.categoryId), 0);
        // Example: 4 opens rank as 0, the same as a channel never opened, while 5 opens rank as 5.
        return count < MIN_CLICKS ? 0 : count;
    }

    private List<CategoryEntity> sorted(List<CategoryEntity> categories) {
        // Needs at least one element, which both callers check first. Comparing b to a sorts the
        // tail in descending order, so tail counts 0, 7, 5 become 7, 5, 0.
        List<CategoryEntity> tail = new ArrayList<>(categories.subList(1, categories.size()));
        Collections.sort(tail, (a, b) -> Integer.compare(clicks(b), clicks(a)));
        List<CategoryEntity> result = new ArrayList<>();
        result.add(categories.get(0));
        result.addAll(tail);
        return result;
    }

    public boolean shouldAutoSort(List<CategoryEntity> categories) {
        // Lists of two or fewer never report a need to sort. Equality is List.equals, element by
        // element.
        return categories != null && categories.size() > 2 && !sorted(categories).equals(categories);
    }

    /** Sorts the list in place and saves the new order. */
    public void applySort(List<CategoryEntity> categories) {
        // Null or single-element lists are left unchanged.
        if (categories == null || categories.size() < 2) {
            return;
        }
        List<CategoryEntity> result = sorted(categories);
        categories.clear();
        categories.addAll(result);
        for (int i = 0; i < categories.size(); i++) {
            // Positions become sort values 1, 2, 3 and so on, with the pinned first channel at 1.
            categories.get(i).sort = i + 1;
        }
        ArticleManager.getInstance().saveCategories(categories);
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; keys are channel ids as decimal strings.
        return CallalinConfig.getContext().getSharedPreferences("toutiao_channel_clicks", 0);
    }
}
