/*
 * Shows a wrong-question notebook tab with today and total wrong-question counts and a list of
 * categories that can be filtered by day range. The view model loads the counts and categories for
 * the fragment's labelId; observers write the results into the count header and into the shared
 * items list that backs the adapter. Taps open AnswerActivity for that label, or a confirm dialog
 * when the count is zero. A clear request, a pull-to-refresh or a QuestionWrongCountChangedEvent
 * from LiveBus all end in reload, which fetches the counts and categories again.
 */
package cn.selnotia.app.android.exercise

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.databinding.SelnotiaQuestionWrongFragmentBinding
import cn.selnotia.app.android.exercise.viewmodel.QuestionWrongViewModel
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.model.entity.exercise.QuestionWrongCountData
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.QuestionWrongCountChangedEvent
import cn.selnotia.app.android.widget.SectionTitleView
import cn.selnotia.app.android.widget.StringListPopupView
import cn.selnotia.app.android.widget.StringListPopupView.PopupItem

import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.ToastUtils

import state.StateBinder

import dialog.CommonDialog
import base.RuntuBaseFragment

import me.drakeet.multitype.Items

import me.drakeet.multitype.MultiTypeAdapter

import callback.QuestionStateHost
import callback.QuestionWrongActions

import binder.CategoryViewBinder

import sz.AnalyticsHelper
import util.ContextUtils

import window.CategoryPopupWindow

import shared.QuestionWrongHost

class QuestionWrongFragment :
    RuntuBaseFragment<SelnotiaQuestionWrongFragmentBinding>(),
    QuestionWrongActions {

    /**
     * Read from the "label_id" argument in initArguments and stays 0 until then; every load,
     * launch and stat name uses it.
     */
    private var labelId = 0L
    /**
     * Day range picked in the popup, using a PopupItem id from buildOptions; 0 is the first option
     * and the default.
     */
    private var dayRange = 0
    private val viewModel by viewModels<QuestionWrongViewModel>()
    private val adapter = MultiTypeAdapter()
    private var host: QuestionWrongHost? = null
    /**
     * Belongs to the current view binding, so initViews drops any old instance before the new view
     * is set up.
     */
    private var popup: CategoryPopupWindow? = null
    /**
     * The same Items instance is handed to the adapter in initViews, so replaceCategories changes
     * it in place rather than replacing it.
     */
    private val items = Items()

    private fun bindObservers() {
        StateBinder.bind(viewModel.pageState, this, binding.stateLayout)
        StateBinder.bind(viewModel.innerPageState, this, binding.stateLayoutInner)
        // bindCounts sets new click listeners on each emission, so the taps always check the
        // latest counts.
        viewModel.countLiveData.observe(viewLifecycleOwner) { data ->
            bindCounts(data)
            // The counts are also sent to the host so it can show them; if no host was found, they
            // are only shown here.
            host?.countData?.postValue(data)
        }
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { categories ->
            replaceCategories(categories)
        }

        // Both the full and the filtered category streams replace the whole list, so whichever
        // emits last is what is shown.
        viewModel.filteredCategoryLiveData.observe(viewLifecycleOwner) { categories ->
            replaceCategories(categories)
        }

        viewModel.clearResult.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            if (result) {
                // After a successful clear, both the counts and the categories are loaded again.
                reload()
                ToastUtils.showToast("清空成功")
            } else {
                ToastUtils.showToast("清空失败")
            }
        }

        if (activity is QuestionStateHost) {
            // host is only looked up when the activity implements QuestionStateHost; otherwise it
            // stays null.
            host = findOwner(activity, QuestionWrongHost::class.java)
        }
    }

    /**
     * Each id is a day count stored as dayRange and sent to loadCategories; for example, picking
     * the 7-day item sets dayRange to 7. Item 1 matches the day = 1 used for today's count in
     * bindCounts.
     */
    private fun buildOptions(): List<PopupItem> {
        val items = mutableListOf<PopupItem>()
        items.add(PopupItem(0, "全部错题"))
        items.add(PopupItem(30, "近30日错题"))
        items.add(PopupItem(15, "近15日错题"))
        items.add(PopupItem(7, "近7日错题"))
        items.add(PopupItem(1, "今日错题"))
        return items
    }

    private fun initViews() {
        binding.let { viewBinding ->
            viewBinding.stateLayout.setOnRefreshListener(object : StateLayout.OnRefreshListener {
                override fun onRefresh() {
                    reload()
                }
            })

            viewBinding.stateLayoutInner.setOnRefreshListener(object : StateLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The inner refresh reloads only the category list and keeps the current day
                    // filter; the outer refresh above reloads the counts as well.
                    viewModel.loadCategories(labelId, dayRange)
                }
            })

            // The selector drawable follows the action view's selected state, so the isSelected
            // changes below switch the arrow image.
            viewBinding.stvAnalysis.actionView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.selnotia__ic_arrow_up_down_selector, 0
            )

            // Day-range filter popup, created on first use for each view
            popup?.dismiss()
            popup = null
            viewBinding.stvAnalysis.setActionClickListener(object : SectionTitleView.OnActionClickListener {
                override fun onClick(view: View) {
                    if (popup == null) {
                        // The item listener updates the title text and dayRange before the reload,
                        // so later refreshes and launches use the new range.
                        popup = CategoryPopupWindow(viewBinding.stvAnalysis.context, items = buildOptions(), itemClickListener = object : StringListPopupView.ItemClickListener {
                            override fun onItemClick(view: View, item: PopupItem) {
                                viewBinding.stvAnalysis.actionView.isSelected = false
                                viewBinding.stvAnalysis.setActionText(item.name)
                                dayRange = item.id
                                viewModel.loadCategories(labelId, dayRange)
                            }
                        }, dismissListener = PopupWindow.OnDismissListener {
                            viewBinding.stvAnalysis.actionView.isSelected = false
                        })
                    }
                    // Tapping again while the popup is showing closes it, so the action works as a
                    // toggle.
                    popup?.let {
                        if (it.isShowing) {
                            it.dismiss()
                            viewBinding.stvAnalysis.actionView.isSelected = false
                        } else {
                            it.showAsDropDown(viewBinding.stvAnalysis.actionView)
                            viewBinding.stvAnalysis.actionView.isSelected = true
                        }
                    }
                }
            })


            viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter is set and its binder registered before bindObservers runs, so category
            // data always has a binder to draw it.
            viewBinding.recyclerView.adapter = adapter
            adapter.items = items
            adapter.register(ExerciseCategoryData::class.java, CategoryViewBinder(object : CategoryViewBinder.ItemClickListener {
                override fun onItemClick(view: View, item: ExerciseCategoryData) {
                    viewModel.clickCategory(item)
                }
            }, object : CategoryViewBinder.ItemActionListener {
                override fun onItemAction(view: View, item: ExerciseCategoryData) {
                    // With wrong questions, the launch uses the current dayRange filter; with
                    // none, the dialog offers a launch with a different mode value and no day
                    // limit.
                    if (item.count > 0) {
                        AnswerActivity.launch(
                            view.context,
                            labelId,
                            3,
                            item.tagId,
                            day = dayRange
                        )
                    } else {
                        CommonDialog.DialogBuilder(view.context)
                            .setTitle("温馨提示")
                            .setMessage("对应专项暂无错题，马上去练习吧！")
                            .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    AnswerActivity.launch(
                                        view.context,
                                        labelId,
                                        8,
                                        item.tagId
                                    )
                                }
                            })
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .show()
                    }
                    // This event is logged on every action tap, whether the activity opens or the
                    // dialog is shown.
                    AnalyticsHelper.onEvent(this@QuestionWrongFragment, "点击专项分类")
                }
            }))
        }
    }

    private fun replaceCategories(list: List<ExerciseCategoryData>) {
        items.clear()
        // A null or empty list leaves items empty, so the list is cleared instead of keeping old
        // rows.
        if (CollectionUtils.isNotEmpty(list)) {
            items.addAll(list)
        }
        // A full refresh is used because the whole list is replaced.
        adapter.notifyDataSetChanged()
    }

    private fun bindCounts(data: QuestionWrongCountData) {
        val binding = binding
        binding.countLayout.tvCountToday.text = data.todayCount.toString()
        binding.countLayout.tvCountTotal.text = data.totalCount.toString()
        binding.countLayout.flCountToday.setOnClickListener {
            // The handler checks the data captured in this call, which is the latest emission
            // because each call replaces the listener.
            if (data.todayCount > 0) {
                AnswerActivity.launch(it.context, labelId, 3, day = 1)
            } else {
                CommonDialog.DialogBuilder(it.context)
                    .setTitle("温馨提示")
                    .setMessage("今日暂无错题，马上去练习吧！")
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // With no wrong questions today, confirming starts mode 0 for the
                            // label, not the mode-3 wrong-question launch.
                            AnswerActivity.launch(it.context, labelId, 0)
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show()
            }
            AnalyticsHelper.onEvent(this@QuestionWrongFragment, "点击错题概况")
        }
        binding.countLayout.flCountTotal.setOnClickListener {
            if (data.totalCount > 0) {
                // Unlike the today button, this launch has no day limit, so it covers every wrong
                // question for the label.
                AnswerActivity.launch(it.context, labelId, 3)
            } else {
                CommonDialog.DialogBuilder(it.context)
                    .setTitle("温馨提示")
                    .setMessage("暂无错题，马上去练习吧！")
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            AnswerActivity.launch(it.context, labelId, 0)
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show()
            }
            AnalyticsHelper.onEvent(this@QuestionWrongFragment, "点击错题概况")
        }
    }

    override fun clearAll() {
        // The loading dialog stays open until clearResult emits, where the observer closes it.
        showLoading("正在清空")
        viewModel.clearWrongQuestions(labelId)
    }

    override fun reload() {
        // Both loads use the current labelId, and the categories also keep the current day filter.
        viewModel.loadCount(labelId)
        viewModel.loadCategories(labelId, dayRange)
    }

    override fun getStatName(): String {
        // Prefix depends on labelId, so the stat name is only correct after initArguments has run.
        return ContextUtils.getStatPrefix(labelId) + "-错题收藏-错题本tab"
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from AnswerActivity.
        AnalyticsHelper.onEvent(getStatName() + "页展现")
    }

    companion object {
        fun newInstance(labelId: Long): QuestionWrongFragment {
            val fragment = QuestionWrongFragment()
            val args = Bundle()
            // The key must match the one read in initArguments, or labelId stays 0.
            args.putLong("label_id", labelId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so the refresh listeners, popup and adapter exist before any
        // observer callback uses them.
        initViews()
        bindObservers()
        // Each count-changed event received while the view exists causes a full reload of counts
        // and categories.
        LiveBus.getLiveData(QuestionWrongCountChangedEvent::class.java).observeNotSticky(
            viewLifecycleOwner,
            Observer<QuestionWrongCountChangedEvent> { event ->
                reload()
            })
    }

    // Reads the label id put in by newInstance
    override fun initArguments(bundle: Bundle?) {
        super.initArguments(bundle)
        // With no arguments bundle, labelId keeps its default of 0.
        if (bundle != null) {
            labelId = bundle.getLong("label_id")
        }
    }
}
