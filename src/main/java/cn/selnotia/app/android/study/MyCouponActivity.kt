/*
 * Shows the user's coupons in a pager with the same layout, tabs and help icon as
 * ChooseCouponActivity, but with no selection flow and no result. It has no view model and reads
 * no intent extras, and all setup happens in initViews during onCreate.
 */
package cn.selnotia.app.android.study

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaCouponActivityBinding
import cn.selnotia.app.android.widget.SelnotiaNavigator
import coupon.CouponPagerAdapter

class MyCouponActivity : SelnotiaBaseActivity() {
    private lateinit var binding: SelnotiaCouponActivityBinding

    override fun getStatName(): String = "我的优惠券"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelnotiaCouponActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        val titleBar = binding.titleBar
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }
        titleBar.title.setText("我的优惠券")
        titleBar.rightIcon.setImageResource(R.drawable.selnotia__titlebar_faq_icon)
        titleBar.rightIcon.setOnClickListener(MyCouponHelpListener)
        // The submit button from the shared layout is hidden here, because nothing is selected on
        // this screen.
        binding.tvSubmit.visibility = View.GONE
        binding.pager.adapter = CouponPagerAdapter(supportFragmentManager, 0)
        val navigator = SelnotiaNavigator(this)
        navigator.bindPager(binding.tab, binding.pager)
    }

}
