/*
 * Lets the user pick one item for each attribute of a course package, shows the price of the
 * matching goods, and leads on to enrollment, payment or learning. On view creation it binds to
 * CourseDetailViewModel. It registers observers that fill the attribute list, price labels and
 * buttons. Then it restores a selection by mapping cached attribute item ids to goods and
 * re-clicking those items. The selection lives in the view model's selectedItems, which the item
 * binder, the completeness check and the save-on-close step all read. Dismissing or cancelling
 * copies a changed selection back into the view model.
 */
package cn.selnotia.app.android.course

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.callalin.android.account.data.AuthUser
import cn.selnotia.app.android.course.viewmodel.CourseDetailViewModel
import cn.selnotia.app.android.databinding.SelnotiaCoursePackageDialogFragmentBinding
import cn.selnotia.app.android.model.entity.study.AttributeData
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.study.PayActivity
import cn.callalin.android.core.utils.ToastUtils
import dialog.CommonDialog
import helper.PrefHelper
import hy.QuestionStateManager
import m2.StatPage
import me.drakeet.multitype.MultiTypeAdapter
import oy.AttributeItemBinder
import result.ActivityResultCallback
import result.ActivityResultLauncher
import sz.AnalyticsHelper
import sz.LoginHelper

/**
 * 课程包参数选择弹窗.
 */
class CoursePackageDialogFragment : QuestionStateManager() {

    /**
     * Set in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var viewBinding: SelnotiaCoursePackageDialogFragmentBinding
    private lateinit var viewModel: CourseDetailViewModel
    /**
     * One adapter for the fragment; its items are replaced whenever attributesLiveData emits.
     */
    private val adapter = MultiTypeAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and not attached, so the dialog machinery places the returned
        // root itself.
        viewBinding = SelnotiaCoursePackageDialogFragmentBinding.inflate(inflater, null, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.onEvent(activity as? StatPage, "参数选择弹窗展现")
        // initViewModel must run before initViews because the item binder and the click handlers
        // read the lateinit viewModel, and before refreshGoodsSelection so the attributes observer
        // is registered when that list is posted.
        initViewModel()
        initViews()
        refreshGoodsSelection()
    }

    private fun initViews() {
        adapter.register(AttributeData::class.java, AttributeItemBinder(
            viewModel,
            object : AttributeItemBinder.Listener {
                // Once the number of selected items equals the package's attribute count, the
                // buttons are left as they are. Otherwise updateButtons runs with no prerogative,
                // which shows the enroll button.
                override fun onAttributeClick(item: AttributeData) {
                    val selectedItemNum = viewModel.selectedItems.size
                    if (selectedItemNum == viewModel.coursePacketLiveData.value?.attributes?.size) {
                        return
                    }
                    updateButtons()
                }
            }
        ))
        viewBinding.recycleView.run {
            layoutManager = LinearLayoutManager(viewBinding.root.context)
            adapter = this@CoursePackageDialogFragment.adapter
        }
        viewBinding.tvStartLearn.setOnClickListener {
            viewModel.getSelectedGoods()?.also { goods ->
                val courseId = goods.courseId
                // The reminder dialog appears only while the preference is still true, which is
                // its default. The flag is cleared right after show(), so later taps go straight
                // to CourseLearningActivity.
                if (PrefHelper.getBoolean("course_start_learn_tip", true)) {
                    CommonDialog.DialogBuilder(it.context)
                        .setTitle("温馨提示")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("您的课程已报名成功，可前往“我的-课程中心”查看。")
                        .setPositiveButton("我知道了", DialogInterface.OnClickListener { _, _ ->
                            val courseName =
                                viewModel.courseDetailLiveData.value?.courseGoods?.name
                            // The course name is read when the button is pressed, not when the tip
                            // is built, so it reflects the latest course detail.
                            CourseLearningActivity.start(it.context, courseId, courseName)
                        })
                        .show()
                    PrefHelper.putBoolean("course_start_learn_tip", false)
                } else {
                    val courseName = viewModel.courseDetailLiveData.value?.courseGoods?.name
                    CourseLearningActivity.start(it.context, courseId, courseName)
                }
            }
        }
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvSure.setOnClickListener {
            // An incomplete selection shows a toast inside the check and keeps the dialog open.
            if (!checkAllAttributesSelected()) {
                return@setOnClickListener
            }
            dismiss()
        }
        viewBinding.tvEnter.setOnClickListener {
            AnalyticsHelper.onEvent(activity as? StatPage, "参数选择弹窗-点击立即报名")
            if (!checkAllAttributesSelected()) {
                return@setOnClickListener
            }
            LoginHelper.checkLogin("课程详情页", object : LoginHelper.LoginCallback() {
                override fun onLoginSuccess(authUser: AuthUser) {
                    super.onLoginSuccess(authUser)
                    // After this callback the prerogative is reloaded for the selected course; its
                    // result reaches updateButtons through the courseDetailLiveData observer.
                    viewModel.getSelectedGoods()?.also { goods ->
                        val courseId = goods.courseId
                        viewModel.loadPrerogative(courseId)
                    }
                }

                override fun onLoggedIn(authUser: AuthUser) {
                    viewModel.getSelectedGoods()?.also { goods ->
                        val goodsId = goods.goodsId
                        val courseId = goods.courseId
                        // The activity is captured and checked for null or finishing before the
                        // view model call, because the lambda below launches PayActivity from it.
                        val context = activity ?: return
                        if (context.isFinishing) return
                        viewModel.receiveOrPayVipGoods(
                            goodsId,
                            courseId
                        ) {
                            val intent = PayActivity.createIntent(
                                context,
                                goodsId
                            )
                            // When the pay screen returns, the prerogative is reloaded whatever
                            // the result, so the buttons can switch to the start-learning button.
                            ActivityResultLauncher.from(context)
                                .startForResult(intent, 134, ActivityResultCallback { _, _, _ ->
                                    viewModel.loadPrerogative(courseId)
                                })
                        }
                    }
                }
            })
        }
    }

    private fun initViewModel() {
        viewModel = obtainViewModel(
            activity,
            CourseDetailViewModel::class.java
        )
        viewModel.courseDetailLiveData.observe(
            viewLifecycleOwner,
            Observer<CourseDetailViewModel.CourseGoodsInfo> { courseGoodsInfo: CourseDetailViewModel.CourseGoodsInfo ->
                courseGoodsInfo.run {
                    updateButtons(prerogative)
                }
            }
        )
        viewModel.attributesLiveData.observe(viewLifecycleOwner, Observer { attributeData ->
            adapter.items = attributeData
            // The whole list is rebound because each emission replaces all items.
            adapter.notifyDataSetChanged()
        })
        viewModel.priceLiveData.observe(viewLifecycleOwner, Observer { priceState: CourseDetailViewModel.PriceState ->
            with(viewBinding.tvTitle) {
                text = priceState.name
            }
            with(viewBinding.tvPrice) {
                text = priceState.price
            }
            with(viewBinding.tvVipPrice) {
                // The VIP price row is shown only when priceState.vip is true; its text is set
                // either way.
                visibility = if (priceState.vip) View.VISIBLE else View.GONE
                text = priceState.vipPrice
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        saveSelectionIfChanged()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        saveSelectionIfChanged()

    }

    /**
     * Writes the selection back only when the selected goods id differs from getModuleId().
     * allItems is cleared and refilled so that it mirrors selectedItems exactly. A null
     * getSelectedGoods() leaves everything unchanged.
     */
    private fun saveSelectionIfChanged() {
        viewModel.getSelectedGoods()?.also { data ->
            if (data.goodsId != viewModel.getModuleId()) {
                viewModel.allItems.let {
                    it.clear()
                    it.addAll(viewModel.selectedItems)
                }
                viewModel.setGoodsId(data.goodsId)
                viewModel.updateAttributeStr(data.attributeItemIds)
            }
        }
    }

    /**
     * Each attribute type of the package needs at least one selected item with that attributeType.
     * It returns false at the first missing type, and true when the package or its attributes are
     * null.
     */
    private fun checkAllAttributesSelected(): Boolean {
        val pkg = viewModel.coursePacketLiveData.value
        pkg?.attributes?.forEach { attr ->
            if (!viewModel.selectedItems.any { item -> item.attributeType == attr.type }) {
                ToastUtils.showToast("您还有选项未勾选")
                return false
            }
        }
        return true
    }

    private fun refreshGoodsSelection() {
        applyGoodsSelection()
    }

    private fun applyGoodsSelection() {
        val pkg = viewModel.coursePacketLiveData.value
        pkg?.also {
            // The ids are sorted because goodsMap is keyed by sorted id lists. For example, cached
            // items with ids 7 and 3 look up the key [3, 7].
            val itemIds = CourseDetailViewModel.attributesCaches[it.id]?.map { data -> data.id }?.sorted()
            // If no goods matches the cached combination, the package's defaultGoods is used.
            val goods = viewModel.goodsMap[itemIds]
                ?: viewModel.coursePacketLiveData.value?.defaultGoods
            goods?.also { selectedGoods ->
                val needSelectItemIds: List<Long> = selectedGoods.attributeItemIds.sorted()
                viewModel.updatePriceInfo(mutableListOf(selectedGoods))
                val attributes = viewModel.coursePacketLiveData.value?.attributes
                // The selection is cleared before re-clicking so that clickAttributeItem rebuilds
                // it only from the chosen goods' attribute item ids.
                viewModel.selectedItems.clear()
                attributes?.forEach { attribute ->
                    attribute.itemList.forEach { item ->
                        if (needSelectItemIds.contains(item.id)) {
                            viewModel.clickAttributeItem(item)
                        }
                    }
                }

                (viewModel.attributesLiveData as MutableLiveData<List<AttributeData>?>).postValue(
                    attributes
                )
            }
        }
    }

    private fun updateButtons(prerogative: PrerogativeEntity? = null) {
        // When getMode() returns 1 the buttons keep their current state.
        if (viewModel.getMode() == 1) return
        val hasPrerogative = prerogative?.isGranted == true
        with(viewBinding) {
            tvSure.visibility = View.GONE
            // The confirm button is always hidden here. A granted prerogative shows the
            // start-learning button, and otherwise the enroll button is shown and its exposure
            // event is logged on each call.
            tvStartLearn.visibility = if (hasPrerogative) View.VISIBLE else View.GONE
            tvEnter.visibility = if (hasPrerogative) View.GONE else View.VISIBLE
            if (!hasPrerogative) {
                AnalyticsHelper.onEvent(activity as? StatPage, "参数选择弹窗-立即报名展现")
            }
        }
    }

}
