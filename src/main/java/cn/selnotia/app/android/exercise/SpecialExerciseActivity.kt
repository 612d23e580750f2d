/*
 * Shows a list screen of exercises for one label: an optional entrance row, then a section title
 * and category rows, all held in one shared Items list drawn by a MultiTypeAdapter. The label id
 * comes in through the "label_id" intent extra that start writes and parseIntent reads. It drives
 * loading, the stats name and category clicks. initViews runs first so the adapter has its binders
 * and the shared list before the observers set up in initViewModel fill it. A full view state
 * rebuilds the list, while a category update swaps only the category rows.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import binder.CommonFunctionViewBinder
import binder.EntranceListModel
import binder.EntranceListViewBinder
import binder.ExerciseCategoryViewBinder
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.common.viewbinder.SectionTitleViewBinder
import cn.selnotia.app.android.databinding.SelnotiaSpecialExerciseActivityBinding
import cn.selnotia.app.android.exercise.viewmodel.SpecialExerciseViewModel
import cn.selnotia.app.android.model.entity.exercise.CommonFunctionItem
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.ExerciseCountChangedEvent
import sz.AnalyticsHelper
import util.ContextUtils
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.Items
import q1.WebLauncher
import state.StateBinder
import sz.ContextUtils.dp
import cn.callalin.android.core.utils.StringUtils

class SpecialExerciseActivity: SelnotiaBaseActivity() {

    /**
     * Stays 0 when the intent has no "label_id"; it is used for loading, for filtering bus events
     * and for the stats name.
     */
    private var labelId: Long = 0

    private lateinit var binding: SelnotiaSpecialExerciseActivityBinding
    private lateinit var viewModel: SpecialExerciseViewModel
    private val items = Items()
    private val adapter = MultiTypeAdapter()

    override fun getStatName(): String = "${ContextUtils.getLabelName(labelId)}-专项练习"

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // Passing the current value as the default keeps 0 when the extra is missing.
        labelId = intent.getLongExtra("label_id", labelId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelnotiaSpecialExerciseActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initViews()
        initViewModel()
        initData()
        LiveBus.getLiveData(ExerciseCountChangedEvent::class.java)
            .observeNotSticky(this) {
                // Events for other labels are ignored, so only a count change for this label
                // triggers a reload.
                if (it.labelId == labelId) {
                    initData()
                }
            }
    }

    private fun initViewModel() {
        viewModel = vm(this, SpecialExerciseViewModel::class.java)
        // Ties the view model's state resource to stateLayout for as long as this activity's
        // lifecycle lasts.
        StateBinder.bind(viewModel.stateResource(), this, binding.stateLayout)
        viewModel.viewState().observe(this) {
            applyState(it)
        }
        viewModel.categories().observe(this) { updateCategories(it) }
    }

    /**
     * Rebuilds the whole list; a state with categories but no entrance yields only the title
     * followed by the category rows.
     */
    private fun applyState(state: SpecialExerciseViewModel.ViewState) {
        items.clear()
        state.entrance()?.let { items.add(it) }
        state.categories()?.let {
            items.add(SectionTitleViewBinder.Model("专项细分练习").setPaddingBottom(dp(10)))
            items.addAll(it)
        }
        adapter.notifyDataSetChanged()
    }

    // Replaces only the category rows, keeping the entrance and section title rows
    private fun updateCategories(list: List<ExerciseCategoryData>) {
        // Removing by type leaves the entrance and title in place; an empty list still leaves the
        // title with no rows under it.
        items.removeAll { it is ExerciseCategoryData }
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    private fun initData() {
        viewModel.loadData(labelId)
    }

    private fun initViews() {
        binding.titleBar.run {
            leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            leftIcon.setOnClickListener { onBackPressed() }
            title.text = "专项练习"
        }

        // A refresh from the state layout reloads the same label.
        binding.stateLayout.setOnRefreshListener { initData() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.register(EntranceListModel::class.java, EntranceListViewBinder(object : CommonFunctionViewBinder.OnFunctionClickListener {
            override fun onFunctionClick(view: View, item: CommonFunctionItem) {
                // An item with an empty actionUrl does nothing and records no event.
                if (StringUtils.isNotEmpty(item.actionUrl)) {
                    WebLauncher.open(item.actionUrl)
                    AnalyticsHelper.onEvent(this@SpecialExerciseActivity, "点击专项分类入口")
                }
            }
        }))
        adapter.register(SectionTitleViewBinder.Model::class.java, SectionTitleViewBinder())
        // labelId is passed by value here, so the binder keeps the value labelId had when
        // initViews ran.
        adapter.register(
            ExerciseCategoryData::class.java,
            ExerciseCategoryViewBinder(labelId,
                object : ExerciseCategoryViewBinder.OnCategoryClickListener {
                    override fun onCategoryClick(view: View, item: ExerciseCategoryData) {
                        // Only forwards the item; any resulting change reaches the screen through
                        // the view model's observed data.
                        viewModel.selectCategory(item)
                    }
                },
                object : ExerciseCategoryViewBinder.OnEnterClickListener {
                    override fun onEnterClick(view: View, item: ExerciseCategoryData) {
                        // Opens the answer screen for this label and the category's tagId, then
                        // records the click.
                        AnswerActivity.launch(
                            view.context,
                            labelId,
                            8,
                            item.tagId
                        )
                        AnalyticsHelper.onEvent(this@SpecialExerciseActivity, "点击专项细分练习")
                    }
                }
            )
        )
        // The adapter holds this same items instance, so applyState and updateCategories only need
        // to change it in place and call notifyDataSetChanged.
        adapter.setItems(items)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, labelId: Long) {
            val intent = Intent(context, SpecialExerciseActivity::class.java)
            // The key must match the one parseIntent reads, or the screen falls back to label 0.
            intent.putExtra("label_id", labelId)
            ContextUtils.startActivity(context, intent)
        }
    }
}
