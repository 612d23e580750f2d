package studyapi

import api.AnswerBaseApi
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.study.CouponEntity

/**
 * The user's coupons: all of them by status (0 unused, 1 used, 2 expired), or those that fit a
 * goods spec when paying.
 */
class CouponApi : AnswerBaseApi() {
    fun getMyCouponList(status: Int, cursor: String?): CommonPageData<CouponEntity> =
        get("coupon/mine", "status" to status, "cursor" to cursor).page(CouponEntity::class.java)

    fun getCouponListForUse(available: Boolean, specId: Long, couponId: Long?, cursor: String?): CommonPageData<CouponEntity> =
        get("coupon/for-use", "available" to available, "specId" to specId, "couponId" to couponId, "cursor" to cursor)
            .page(CouponEntity::class.java)
}
