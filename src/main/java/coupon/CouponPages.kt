/*
 * Two coupon screens share these classes. The pager makes one CouponListFragment per tab and
 * passes the mode and the tab index as arguments. Each fragment loads its list through
 * CouponDataProvider into LiveData, which drives both the rows and a StateLayout. All tabs share
 * one activity-scoped CouponViewModel, which holds the chosen coupon and whether submitting is
 * offered.
 */
package coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.arch.ArchActivity
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.databinding.SelnotiaCouponItemBinding
import cn.selnotia.app.android.model.entity.study.CouponEntity
import cn.selnotia.app.android.study.ChooseCouponActivity
import cn.selnotia.app.android.study.provider.CouponDataProvider
import iz.ServiceLocator
import livedata.PlayResultState
import state.StateBinder
import viewmodel.CouponViewModel

/** The coupon tabs: choosing (1) shows the usable and unusable ones, the user's own (0) the unused, used and expired ones. */
class CouponPagerAdapter(fm: FragmentManager, private val mode: Int) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = if (mode == 1) listOf("可用优惠券", "不可用优惠券") else listOf("未使用", "已使用", "已过期")

    override fun getCount() = titles.size
    override fun getPageTitle(position: Int) = titles[position]
    /**
     * Every getItem call makes a new fragment, and mode and page travel only in its arguments.
     */
    override fun getItem(position: Int): Fragment = CouponListFragment().apply {
        arguments = Bundle().apply { putInt("mode", mode); putInt("page", position) }
    }
}

/** One tab of coupons; when choosing, a usable coupon is picked by tapping it. */
class CouponListFragment : Fragment() {
    private val coupons = MutableLiveData<List<CouponEntity>>()
    private val state = MutableLiveData<PlayResultState>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mode = requireArguments().getInt("mode")
        val page = requireArguments().getInt("page")
        // Only the usable tab of the choosing screen shows ticks and takes taps.
        val choosing = mode == 1 && page == 0
        val activity = requireActivity()
        // The view model is scoped to the activity, so every tab sees the same selection. The host
        // must be an ArchActivity or this cast fails.
        val vm = ViewModelProvider(activity, (activity as ArchActivity).createViewModelFactory())[CouponViewModel::class.java]
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        val layout = StateLayout(inflater.context)
        layout.addView(list)
        layout.setEmptyText("暂无优惠券")
        StateBinder.bind(state, viewLifecycleOwner, layout)
        // On the choosing tab, the submit flag follows whether that tab has any coupons; other
        // tabs leave the flag alone.
        coupons.observe(viewLifecycleOwner) { items ->
            if (choosing) vm.showSubmitLiveData.value = items.isNotEmpty()
            // A fresh adapter is set each time a new list arrives.
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = items.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(SelnotiaCouponItemBinding.inflate(inflater, parent, false).root) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val coupon = items[position]
                    val b = SelnotiaCouponItemBinding.bind(holder.itemView)
                    b.tvCouponName.text = coupon.name
                    b.tvCouponCount.text = coupon.discountText ?: coupon.discount
                    b.tvCouponCondition.text = coupon.discountDesc
                    b.tvCouponApplication.text = coupon.scope
                    b.tvCouponTimeline.text = coupon.validityPeriod
                    b.labelView.visibility = if (coupon.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
                    b.labelView.setText(coupon.tag)
                    b.ivSelect.visibility = if (choosing) View.VISIBLE else View.GONE
                    // The tick compares this row's coupon with the view model's chosen coupon
                    // using equals.
                    b.ivSelect.isSelected = vm.getSelectedCoupon() == coupon
                    // Half opacity marks coupons that cannot be used now: the unusable tab (mode
                    // 1, page 1) and the used and expired tabs (mode 0, pages 1 and 2).
                    b.root.alpha = if (mode == 1 && page == 1 || mode == 0 && page > 0) 0.5f else 1f
                    // After select, the whole list rebinds, so the tick leaves the coupon chosen
                    // before.
                    if (choosing) b.root.setOnClickListener { vm.select(coupon); notifyDataSetChanged() }
                }
            }
        }
        SimpleLoader<List<CouponEntity>>().loadTask {
            val provider = ServiceLocator.get(CouponDataProvider::class.java, null)
            if (mode == 1) {
                val intent = activity.intent
                // A missing or non-positive coupon id is sent as null.
                val couponId = intent.getLongExtra(ChooseCouponActivity.COUPON_ID_KEY, 0L).takeIf { it > 0 }
                // page 0 asks for the usable list and page 1 for the unusable one. A missing spec
                // id is sent as 0.
                provider.getCouponListForUse(page == 0, intent.getLongExtra(ChooseCouponActivity.SPEC_ID_KEY, 0L), couponId, null).itemList
            } else {
                // The tab index is sent as the list kind, in the same order as the tab titles.
                provider.getMyCouponList(page, null).itemList
            }
        }.loadInto(coupons, state)
        return layout
    }
}
