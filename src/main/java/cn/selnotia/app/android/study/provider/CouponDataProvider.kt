/*
 * Declares an abstract source of cursor-paged coupon lists, built from a Bundle of arguments,
 * which subclasses fill either by coupon status or by usability for a spec.
 */
package cn.selnotia.app.android.study.provider

import android.os.Bundle
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.study.CouponEntity
import iz.ArgsFactory

abstract class CouponDataProvider(args: Bundle) : ArgsFactory(args) {
    abstract fun getMyCouponList(status: Int, cursor: String?): CommonPageData<CouponEntity>
    abstract fun getCouponListForUse(available: Boolean, specId: Long, couponId: Long?, cursor: String?): CommonPageData<CouponEntity>
}
