/*
 * A singleton that keeps everything in one SharedPreferences file. Lists are stored as JSON
 * strings and parsed through read, read history and pending events as string sets, and comment
 * counts as one int per article. Every method that rewrites a stored list or set is synchronized
 * or goes through one that is, so each read-modify-write runs whole against other callers of this
 * instance. Edits use apply, so memory is updated at once and the disk write happens later.
 */
package cn.callalin.android.qichetoutiao.lib;

import android.content.SharedPreferences;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The news library's local store: the user's channels in their order, the articles the lists
 * last showed, comment counts, read history and pending user events.
 */
public class ArticleManager {
    /**
     * The cap on stored articles counts all categories together.
     */
    private static final int MAX_ARTICLES = 500;
    private static ArticleManager instance;

    public static synchronized ArticleManager getInstance() {
        if (instance == null) {
            instance = new ArticleManager();
        }
        return instance;
    }

    /** The channels of a tab type, by sort. */
    public synchronized List<CategoryEntity> getCategories(int type) {
        List<CategoryEntity> list = read("categories_" + type, CategoryEntity.class);
        // Ascending by sort; an absent key gives an empty list.
        Collections.sort(list, (a, b) -> Integer.compare(a.sort, b.sort));
        return list;
    }

    public synchronized void saveCategories(List<CategoryEntity> categories) {
        // Always written under type 3, whatever type was read, so getCategories(3) is the call
        // that reads these back.
        prefs().edit().putString("categories_3", JSON.toJSONString(categories)).apply();
    }

    public List<CategoryEntity> getCategoryList() {
        return getCategories(3);
    }

    public void saveCategoryList(List<CategoryEntity> categories) {
        saveCategories(categories);
    }

    public synchronized void removeCategory(long categoryId) {
        List<CategoryEntity> list = getCategories(3);
        // Removes every channel with that id, not just the first.
        for (Iterator<CategoryEntity> it = list.iterator(); it.hasNext(); ) {
            if (it.next().categoryId == categoryId) {
                it.remove();
            }
        }
        saveCategories(list);
    }

    /** Whether a manual channel for this search text exists. */
    public synchronized boolean isSubscribed(String searchText) {
        return findManual(searchText) != null;
    }

    public synchronized CategoryEntity findManual(String searchText) {
        for (CategoryEntity category : getCategories(3)) {
            // Only manual channels match, by exact name; the first in sort order wins.
            if (category.isManual && category.categoryName != null && category.categoryName.equals(searchText)) {
                return category;
            }
        }
        return null;
    }

    public synchronized List<ArticleListEntity> getArticlesByCategory(long categoryId) {
        List<ArticleListEntity> result = new ArrayList<>();
        // Scans all stored articles each time, since articles of every category share one list.
        for (ArticleListEntity entity : read("articles", ArticleListEntity.class)) {
            if (entity.getCategoryId() == categoryId) {
                result.add(entity);
            }
        }
        return result;
    }

    /** Newer copies replace older ones; the oldest are dropped past MAX_ARTICLES. */
    public synchronized void saveArticles(List<ArticleListEntity> articles) {
        if (articles == null) {
            return;
        }
        List<ArticleListEntity> all = read("articles", ArticleListEntity.class);
        Set<Long> ids = new HashSet<>();
        for (ArticleListEntity entity : articles) {
            ids.add(entity.getArticleId());
        }
        for (Iterator<ArticleListEntity> it = all.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().getArticleId())) {
                it.remove();
            }
        }
        // Example: stored [A, B, C] and new [B, D] become [A, C] after removing B, then [B, D, A,
        // C]. The newest come first, so the cut at MAX_ARTICLES drops the oldest.
        all.addAll(0, articles);
        prefs().edit().putString("articles", JSON.toJSONString(all.size() > MAX_ARTICLES ? all.subList(0, MAX_ARTICLES) : all)).apply();
    }

    public synchronized void removeArticle(long articleId) {
        List<ArticleListEntity> all = read("articles", ArticleListEntity.class);
        for (Iterator<ArticleListEntity> it = all.iterator(); it.hasNext(); ) {
            if (it.next().getArticleId() == articleId) {
                it.remove();
            }
        }
        prefs().edit().putString("articles", JSON.toJSONString(all)).apply();
    }

    public void saveCommentCount(long articleId, int count) {
        // One key per article; an unknown article reads as 0.
        prefs().edit().putInt("comment_" + articleId, count).apply();
    }

    public int getCommentCount(long articleId) {
        return prefs().getInt("comment_" + articleId, 0);
    }

    public synchronized void recordArticle(long articleId) {
        // The set from getStringSet must not be modified in place, so it is copied before adding;
        // a repeated id leaves the set unchanged.
        Set<String> read = new HashSet<>(prefs().getStringSet("history", Collections.emptySet()));
        read.add(String.valueOf(articleId));
        prefs().edit().putStringSet("history", read).apply();
    }

    public boolean hasEvent() {
        return !prefs().getStringSet("events", Collections.emptySet()).isEmpty();
    }

    public synchronized void addEvent(String event) {
        // As a set, adding the same event twice keeps one copy.
        Set<String> events = new HashSet<>(prefs().getStringSet("events", Collections.emptySet()));
        events.add(event);
        prefs().edit().putStringSet("events", events).apply();
    }

    public synchronized void removeEvent(String event) {
        Set<String> events = new HashSet<>(prefs().getStringSet("events", Collections.emptySet()));
        events.remove(event);
        prefs().edit().putStringSet("events", events).apply();
    }

    public void removeSubscribeEvent(long subscribeId) {
        // Subscription events are keyed as event_subscribe_ followed by the id, so adding one must
        // use the same form.
        removeEvent("event_subscribe_" + subscribeId);
    }

    private <T> List<T> read(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // A missing key or a null parse gives a fresh empty list, so callers can always add and
        // remove.
        List<T> list = json == null ? null : JSON.parseArray(json, type);
        return list == null ? new ArrayList<>() : list;
    }

    private static SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("toutiao_article_manager", 0);
    }
}
