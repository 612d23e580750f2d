package cn.callalin.android.qichetoutiao.lib;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.bean.AdItemImages;

/**
 * Makes a list row of an ad, so ads can stand among articles.
 */
public class ArticleEntityFactory {

    /** Null for an ad with neither title nor image. */
    public static ArticleListEntity fromAdItem(AdItemHandler item, long id) {
        String image = CollectionUtils.isEmpty(item.getAdImages()) ? null : ((AdItemImages) item.getAdImages().get(0)).getImage();
        if (item.getAdTitle() == null && image == null) {
            return null;
        }
        ArticleListEntity entity = new ArticleListEntity();
        entity.setArticleId(id);
        entity.setTitle(item.getAdTitle());
        entity.setSource(cn.callalin.android.qichetoutiao.lib.util.CountFormatter.getAdLabel(item));
        entity.setCoverImage(image);
        entity.isAd = true;
        entity.tag = item;
        return entity;
    }
}
