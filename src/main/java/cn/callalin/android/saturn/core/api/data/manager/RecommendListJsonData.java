package cn.callalin.android.saturn.core.api.data.manager;

import java.io.Serializable;

/**
 * A place (product) a topic is recommended to; hot: shown among the hot ones there.
 */
public class RecommendListJsonData implements Serializable {
    private long recommendId;
    private String product;
    private boolean hot;

    public long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(long recommendId) {
        this.recommendId = recommendId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
