package cn.callalin.android.sdk.advert.ad.common.model;

import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.advert.bean.Ad;
import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * 广告 Model　接口
 */
public interface AdModel extends BaseModel {

    /**
     * 获取广告 Data
     *
     * @return 返回广告 Data
     */
    Ad getAd();

    /**
     * 获取广告 Options
     *
     * @return 返回广告 Options
     */
    AdOptions getAdOptions();
}
