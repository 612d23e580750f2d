/*
 * Forwards coupon queries to a new CouponApi on each call, passes every argument through unchanged
 * and returns one CommonPageData page.
 */
package cn.selnotia.app.android.model.dataprovider.impl

import android.os.Bundle
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.study.CouponEntity
import cn.selnotia.app.android.study.provider.CouponDataProvider
import studyapi.CouponApi

class CouponDataProviderImpl(args: Bundle) : CouponDataProvider(args) {
    /**
     * couponId and cursor may be null, and no defaults are substituted here.
     */
    override fun getCouponListForUse(available: Boolean, specId: Long, couponId: Long?, cursor: String?): CommonPageData<CouponEntity> =
        CouponApi().getCouponListForUse(available, specId, couponId, cursor)

    override fun getMyCouponList(status: Int, cursor: String?): CommonPageData<CouponEntity> =
        CouponApi().getMyCouponList(status, cursor)
}
