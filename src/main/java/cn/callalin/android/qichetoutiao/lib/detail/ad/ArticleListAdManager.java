/*
 * Keeps one process-wide cache of loaded ads. loadAds starts a request whose listener calls
 * setAdItems, which stores the ad handlers and turns each one into an article entity. Callers then
 * take a random entity with randomArticle, or find the handler behind an entity by its ad id with
 * findAdItemById. release empties both lists and drops the singleton, so the next getInstance
 * builds a fresh one.
 */
package cn.callalin.android.qichetoutiao.lib.detail.ad;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleEntityFactory;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdLoader;
import cn.callalin.android.sdk.advert.ad.AdOptions;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdManager {
    private List<ArticleListEntity> articleList = new ArrayList<>();
    private List<AdItemHandler> adItemHandlers = new ArrayList<>();

    public static ArticleListAdManager instance;

    /**
     * A null or empty list is ignored and the previous ads stay. Otherwise both lists are
     * replaced, not appended to.
     */
    final void setAdItems(List<AdItemHandler> adItems) {
        if (CollectionUtils.isEmpty(adItems)) {
            return;
        }
        adItemHandlers.clear();
        articleList.clear();
        adItemHandlers.addAll(adItems);
        for (int i = 0; i < adItems.size(); i++) {
            AdItemHandler adItem = adItems.get(i);
            // Each entity gets a negative id taken from its position: the first ad gets -1 and the
            // third gets -3. If the factory returns null for an ad, that ad is skipped, so
            // articleList can be shorter than adItemHandlers.
            ArticleListEntity entity = ArticleEntityFactory.fromAdItem(adItem, -(i + 1));
            if (entity != null) {
                articleList.add(entity);
            }
        }
    }

    public synchronized static ArticleListAdManager getInstance() {
        if (instance == null) {
            instance = new ArticleListAdManager();
        }
        return instance;
    }

    private ArticleListAdManager() {
    }

    public void release() {
        articleList.clear();
        adItemHandlers.clear();
        articleList = null;
        adItemHandlers = null;
        instance = null;
    }

    public AdItemHandler findAdItemById(long id) {
        if (CollectionUtils.isEmpty(adItemHandlers)) {
            return null;
        }
        for (AdItemHandler handler : adItemHandlers) {
            if (handler.getAdItemId() == id) {
                return handler;
            }
        }
        return null;
    }

    public ArticleListEntity randomArticle() {
        if (CollectionUtils.isEmpty(articleList)) {
            return null;
        }
        // Math.random lies in [0,1). With 4 entries the product lies in [0,4), and the cast gives
        // an index from 0 to 3.
        return articleList.get((int) (articleList.size() * Math.random()));
    }

    public void loadAds() {
        AdLoader.getInstance().loadAd(
                new AdOptions.Builder(73)
                        .build(),
                new ArticleAdListener(this));
    }
}
