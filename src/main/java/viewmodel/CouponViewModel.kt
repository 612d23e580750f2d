package viewmodel

import android.app.Application
import base.BaseViewModel
import cn.selnotia.app.android.model.entity.study.CouponEntity
import livedata.LiveDataResource

/** The coupon picked on the choosing screen; the submit button shows once there are coupons to use. */
class CouponViewModel(app: Application) : BaseViewModel(app) {
    val showSubmitLiveData = LiveDataResource<Boolean>()
    private var selected: CouponEntity? = null

    fun getSelectedCoupon(): CouponEntity? = selected

    /** Picks the coupon, or drops it when it was the picked one. */
    fun select(coupon: CouponEntity) {
        selected = if (selected == coupon) null else coupon
    }
}
