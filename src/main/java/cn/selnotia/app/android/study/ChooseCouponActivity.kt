/*
 * Lets the user pick a coupon for a given spec and returns it to the caller as an activity result.
 * The caller builds the launch intent with createIntent, parseIntent reads the ids back, and
 * onCreate closes the screen when no valid spec id arrived. The view model supplies the selected
 * coupon and a flag for whether submitting is possible. The submit button is shown only on the
 * first pager page while that flag is true.
 */
package cn.selnotia.app.android.study

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaCouponActivityBinding
import cn.selnotia.app.android.widget.SelnotiaNavigator
import coupon.CouponPagerAdapter
import viewmodel.CouponViewModel

class ChooseCouponActivity : SelnotiaBaseActivity() {
    companion object {
        const val SPEC_ID_KEY = "spec_id"
        const val COUPON_ID_KEY = "coupon_id"
        const val COUPON_KEY = "coupon"

        /**
         * Non-activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity. A null couponId
         * leaves the extra out, so parseIntent later reads 0.
         */
        fun createIntent(context: Context, specId: Long, couponId: Long?): Intent {
            val intent = Intent(context, ChooseCouponActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(SPEC_ID_KEY, specId)
            if (couponId != null) {
                intent.putExtra(COUPON_ID_KEY, couponId)
            }
            return intent
        }
    }

    private var specId = 0L
    private var couponId = 0L
    private lateinit var binding: SelnotiaCouponActivityBinding
    private lateinit var viewModel: CouponViewModel

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        specId = intent.getLongExtra(SPEC_ID_KEY, 0L)
        couponId = intent.getLongExtra(COUPON_ID_KEY, 0L)
    }

    override fun getStatName(): String = "使用优惠券"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelnotiaCouponActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // specId stays 0 when the extra was absent, because getLongExtra falls back to 0. Any
        // value of 0 or less ends the activity before the views or the view model exist.
        if (specId <= 0) {
            finish()
            return
        }

        initViews()
        initViewModel()
    }

    private fun initViews() {
        val titleBar = binding.titleBar
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }
        titleBar.title.setText("使用优惠券")
        titleBar.rightIcon.setImageResource(R.drawable.selnotia__titlebar_faq_icon)
        titleBar.rightIcon.setOnClickListener(ChooseCouponHelpListener)
        binding.tvSubmit.setOnClickListener {
            val coupon = viewModel.getSelectedCoupon()
            // With no selection the activity still returns RESULT_OK, but without data, so the
            // caller gets a null result intent.
            if (coupon == null) {
                setResult(RESULT_OK)
                finish()
                return@setOnClickListener
            }
            // The coupon is added to this activity's own launch intent, so the result also carries
            // the spec_id extra and any coupon_id extra.
            intent.putExtra(COUPON_KEY, coupon)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.pager.adapter = CouponPagerAdapter(supportFragmentManager, 1)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // This applies the same visibility rule as the observer in initViewModel, but runs
                // on page change, and a missing flag counts as false. For example, page 1 hides
                // the button even when the flag is true.
                val canSelectCoupon = viewModel.showSubmitLiveData.value ?: false
                binding.tvSubmit.visibility = if (position == 0 && canSelectCoupon) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        val navigator = SelnotiaNavigator(this)
        navigator.bindPager(binding.tab, binding.pager)
    }

    private fun initViewModel() {
        viewModel =
            vm(this, CouponViewModel::class.java)
        viewModel.showSubmitLiveData.observe(this) {
            binding.tvSubmit.visibility = if (it && binding.pager.currentItem == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
