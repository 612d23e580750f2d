/*
 * Screen where the user picks a city and exam-preparation target labels, then saves them.
 * PrepareExamViewModel supplies the stored config and the full label list through LiveData. The
 * config fills the city row and the selected list, and labels not marked selected fill a
 * two-column candidate grid. Taps move labels between the two MultiTypeAdapter lists by flipping
 * LabelItem.isSelected, and labels with children are picked on PrepareExamSelectTargetActivity.
 * Confirm or the back dialog calls submitConfig, and the saved-config observer clears the cache,
 * posts an event and finishes, opening MainActivity first in first-setup mode.
 */
package cn.solvotra.android.edu.prepare

import decoration.GridSpacingItemDecoration
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import label.LabelListHelper
import common.ObservableEvent
import cn.solvotra.android.edu.databinding.SelnotiaPrepareExamActivityBinding
import cn.solvotra.android.edu.main.MainActivity
import cn.callalin.android.core.location.LocationUtils
import cn.callalin.android.selectcity.Area
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.utils.eventbus.LiveBus
import livedata.PlayResultState
import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.NetworkUtils
import cn.callalin.android.core.utils.ScreenUtils
import cn.callalin.android.core.utils.ToastUtils
import state.StateBinder
import viewmodel.PrepareExamViewModel
import dialog.CommonDialog
import binder.SelectedLabelBinder
import binder.UnselectedLabelBinder
import me.drakeet.multitype.Items
import result.ActivityResultCallback
import result.ActivityResultLauncher
import java.lang.ref.WeakReference
import sz.AnalyticsHelper
import sz.ContextUtils
import helper.PrefHelper
import data.AreaDataLoader as AreaManager
import me.drakeet.multitype.MultiTypeAdapter

class EduPrepareExamActivity : SelnotiaBaseActivity() {
    private lateinit var viewModel: PrepareExamViewModel
    private lateinit var viewBinding: SelnotiaPrepareExamActivityBinding
    private var prepareConfig: PrepareExamConfig? = null
    /**
     * Backing list of the selected adapter; Items is untyped, so every reader filters it for
     * LabelItem.
     */
    private val selectedItems: Items = Items()
    private val selectedAdapter = MultiTypeAdapter(selectedItems)
    private val unselectedItems: Items = Items()
    private val unselectedAdapter = MultiTypeAdapter(unselectedItems)
    /**
     * Internal so CitySelectClickListener can store a picked city; it stays null until a config or
     * a pick sets it.
     */
    internal var cityCode: String? = null
    /**
     * Read from EXTRA_FIRST_SETUP in parseIntent, defaulting to true. It hides the back arrow,
     * blocks back navigation and sends the user on to MainActivity after a save.
     */
    private var firstSetup: Boolean = true
    /**
     * Every label from the view model, selected or not; the removal handler scans it to rebuild
     * the candidate grid.
     */
    private val labelItems = arrayListOf<LabelItem>()

    /**
     * Looks up the device location on a pool thread and shows the matching city name on the UI
     * thread.
     */
    class LocationTask(activity: EduPrepareExamActivity) : Runnable {

        // Held weakly so a queued lookup does not keep a finished activity reachable; if it has
        // been collected, the result is dropped.
        var activityRef: WeakReference<EduPrepareExamActivity> = WeakReference(activity)

        override fun run() {
            val locationInfo = LocationUtils.requestLocation(10000)
            val activity = activityRef.get()
            if (activity != null) {
                activity.runOnUiThread {
                    // A null location becomes an empty code. Only the displayed name changes here,
                    // and the cityCode field keeps its value.
                    val cityCode = if (locationInfo == null) "" else locationInfo.cityCode()
                    activity.showCityName(cityCode)
                }
            }
        }
    }

    override fun getStatName(): String {
        return if (firstSetup) {
            ""
        } else {
            ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lay the content out under a transparent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        viewBinding = SelnotiaPrepareExamActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarMode(0)
        // Views and adapters are set up before the view model is bound and load starts, so the
        // observers that fill them find them ready.
        initViews()
        bindViewModel()
        initData()
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        firstSetup = intent.getBooleanExtra(EXTRA_FIRST_SETUP, true)
    }

    /**
     * A null list is ignored. Otherwise the list is cleared, and the adapter is notified only when
     * the new list has items.
     */
    private fun updateSelectedItems(items: List<LabelItem>?) {
        items ?: return
        selectedItems.clear()
        if (CollectionUtils.isNotEmpty(items)) {
            selectedItems.addAll(items)
            selectedAdapter.notifyDataSetChanged()
        }
    }

    private fun updateUnselectedItems(items: List<LabelItem>) {
        unselectedItems.clear()
        if (CollectionUtils.isNotEmpty(items)) {
            unselectedItems.addAll(items)
            unselectedAdapter.notifyDataSetChanged()
        }
    }

    private fun submitConfig() {
        if (firstSetup) {
            AnalyticsHelper.onEvent(this, "")
        } else {
            AnalyticsHelper.onEvent(this, "")
        }
        // A null cityCode is sent as an empty string, alongside the comma-joined label ids.
        viewModel.save(cityCode ?: "", buildLabelIds())
    }

    /**
     * Joins the ids of the selected labels in list order. Ids 3 and 7 build "3,7,", and the
     * trailing comma is removed to give "3,7".
     */
    private fun buildLabelIds(): String {
        var ids = ""
        for (item in selectedItems) {
            if (item is LabelItem) {
                ids += item.labelId
                ids += ","
            }
        }
        return ids.removeSuffix(",")
    }

    /**
     * Copies only the LabelItem entries out of the untyped selected list. The result goes to the
     * target picker and to the all-children check.
     */
    private fun getSelectedLabels(): List<LabelItem> {
        val list = arrayListOf<LabelItem>()
        if (selectedItems.isNotEmpty()) {
            for (item in selectedItems) {
                if (item is LabelItem) {
                    list.add(item)
                }
            }
        }
        return list
    }

    private fun bindViewModel() {
        viewModel = vm(this, PrepareExamViewModel::class.java)
        StateBinder.bind(viewModel.getLoadState(), this, viewBinding.stateLayout)
        viewModel.getConfig().observe(this, Observer {
            applyPrepareConfig(it)
        })
        // Keeps the full list, but the grid gets only labels whose isSelected flag is false, so
        // selection state comes from the loaded items.
        viewModel.getLabels().observe(this, Observer {
            labelItems.clear()
            labelItems.addAll(it)
            val leftLabels = arrayListOf<LabelItem>()
            for (item in labelItems) {
                if (!item.isSelected) {
                    leftLabels.add(item)
                }
            }
            updateUnselectedItems(leftLabels)
            updateButtonVisibility()
        })
        // Only error and failed states are handled here; a successful save arrives through
        // getSavedConfig instead.
        viewModel.getSaveState().observe(this, Observer {
            when (it) {
                is PlayResultState.ErrorState, is PlayResultState.FailedState -> {
                    dismissLoadingDialog()
                    ToastUtils.showToast("")
                }
            }
        })
        // After a successful save, the cache is cleared on the pool and the config is stored
        // through LabelListHelper. An ObservableEvent is then posted on LiveBus. In first-setup
        // mode, show_prepare_exam is set to false and MainActivity is started before this screen
        // finishes.
        viewModel.getSavedConfig().observe(this, Observer {
            dismissLoadingDialog()
            ThreadPool.execute(ClearTask)
            LabelListHelper.saveConfig(it)
            LiveBus.post(ObservableEvent())
            if (firstSetup) {
                PrefHelper.putBoolean("show_prepare_exam", false)
                startActivity(Intent(this@EduPrepareExamActivity, MainActivity::class.java))
            }
            finish()
        })
    }

    /**
     * Confirm is enabled only while at least one label is selected, and each section is hidden
     * while its list is empty.
     */
    private fun updateButtonVisibility() {
        viewBinding.tvConfirm.isEnabled = selectedItems.isNotEmpty()
        viewBinding.llSelected.visibility =
            if (selectedItems.isEmpty()) View.GONE else View.VISIBLE
        viewBinding.llUnselected.visibility =
            if (unselectedItems.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun applyPrepareConfig(config: PrepareExamConfig) {
        prepareConfig = config
        // First setup ignores the stored city and takes the code of the current location, or an
        // empty code if there is none.
        cityCode = if (firstSetup) {
            LocationUtils.getCurrentLocation()?.cityCode() ?: ""
        } else {
            config.cityCode
        }
        // An empty code or 000000 blanks the row and starts an asynchronous lookup. Otherwise the
        // name is shown at once, and cityCode is known to be non-null in that branch.
        if (cityCode.isNullOrEmpty() || cityCode == "000000") {
            viewBinding.settingCity.setDesc("")
            requestLocation()
        } else {
            showCityName(cityCode!!)
        }
        updateSelectedItems(config.labels)
        updateButtonVisibility()
    }

    /**
     * Clears the flag on it when both labels share an id, and reports whether they did.
     */
    private fun unselectIfSameId(it: LabelItem, item: LabelItem): Boolean {
        return if (it.labelId == item.labelId) {
            it.isSelected = false
            true
        } else {
            false
        }
    }

    /**
     * Clears the flag on item when item is selected and is the parent of it. For example, it has
     * parentId 3 and item is a selected label with labelId 3.
     */
    private fun unselectParentOf(it: LabelItem, item: LabelItem): Boolean {
        return if (it.parentId == item.labelId && item.isSelected) {
            item.isSelected = false
            true
        } else {
            false
        }
    }

    private fun showCityName(cityCode: String) {
        val area = AreaManager.getArea(cityCode)
        viewBinding.settingCity.setDesc(formatArea(area))
    }

    /**
     * Puts the parent's name first unless the parent's code is 000000. Parent P and area C give "P
     * C", and a null area gives an empty name.
     */
    internal fun formatArea(area: Area?): String {
        var cityName: String = ""
        if (area != null) {
            val province = AreaManager.getParentArea(area.areaCode)
            if (province.areaCode != "000000") {
                cityName = province.areaName + " " + area.areaName
            } else {
                cityName = area.areaName
            }
        }
        return cityName
    }

    private fun initData() {
        viewModel.load()
    }

    private fun initViews() {
        // Pads the title bar by the status bar height, because onCreate lets the content draw
        // under the transparent status bar.
        viewBinding.flTitle.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        viewBinding.tvTitle.text = if (firstSetup) {
            ""
        } else {
            ""
        }
        viewBinding.ivBack.visibility = if (firstSetup) {
            View.GONE
        } else {
            View.VISIBLE
        }
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        viewBinding.stateLayout.setOnRefreshListener {
            initData()
        }
        viewBinding.settingCity.setOnClickListener(CitySelectClickListener(viewBinding, this))
        viewBinding.recyclerViewSelected.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerViewSelected.adapter = selectedAdapter
        selectedAdapter.register(
            LabelItem::class.java,
            SelectedLabelBinder(object : SelectedLabelBinder.Listener {
                override fun onClick(view: View, item: LabelItem, position: Int) {
                    // Negative positions are ignored.
                    if (position < 0) {
                        return
                    }
                    // At least one label must stay selected, so removing the last one is refused
                    // with a toast.
                    if (selectedItems.size <= 1) {
                        ToastUtils.showToast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u4e2a\u5907\u8003\u76ee\u6807\u4e86")
                        return
                    }
                    item.isSelected = false
                    selectedItems.removeAt(position)
                    selectedAdapter.notifyItemRemoved(position)
                    // Labels still selected stay out of the candidate list, unless they are the removed label or its parent
                    val leftLabels = arrayListOf<LabelItem>()
                    // A still-selected label stays out of the grid unless it has the removed
                    // label's id or is its parent, and those two are unselected as they are added
                    // back. For example, removing id 7 with parentId 3 returns both 7 and a
                    // selected 3 to the grid.
                    for (it in labelItems) {
                        if (it.isSelected && !unselectIfSameId(
                                it,
                                item
                            ) && !unselectParentOf(item, it)
                        ) {
                            continue
                        } else {
                            leftLabels.add(it)
                        }
                    }
                    updateUnselectedItems(leftLabels)
                    updateButtonVisibility()
                }
            })
        )
        viewBinding.tvConfirm.setOnClickListener {
            // Saving needs a network connection; without one, only a toast is shown and nothing is
            // sent.
            if (NetworkUtils.isNetworkConnected()) {
                showLoading("")
                submitConfig()
            } else {
                ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e")
            }
        }

        // Candidate labels are laid out in a two-column grid with 20dp spacing converted to
        // pixels.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        viewBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DimenUtils.dip2px(20f),
                true
            )
        )
        viewBinding.recyclerView.adapter = unselectedAdapter
        unselectedAdapter.register(
            LabelItem::class.java,
            UnselectedLabelBinder(object : UnselectedLabelBinder.Listener {
                override fun onClick(view: View, item: LabelItem, position: Int) {
                    if (position < 0) {
                        return
                    }
                    // A label without children is selected directly. It moves from the grid to the
                    // end of the selected list, and the insert is skipped if the list already
                    // contains it.
                    if (item.children == null || item.children.isEmpty()) {
                        item.isSelected = true
                        unselectedItems.removeAt(position)
                        unselectedAdapter.notifyItemRemoved(position)
                        if (!selectedItems.contains(item)) {
                            selectedItems.add(item)
                            selectedAdapter.notifyItemInserted(selectedItems.size - 1)
                        }
                        updateButtonVisibility()
                    } else {
                        // A label with children opens the target picker with the parent and the
                        // current selections. The callback then works with this click's item and
                        // position.
                        val intent =
                            PrepareExamSelectTargetActivity.createIntent(
                                view.context,
                                item,
                                getSelectedLabels()
                            )
                        ActivityResultLauncher.from(this@EduPrepareExamActivity)
                            .startForResult(
                                intent,
                                REQUEST_TARGET,
                                ActivityResultCallback { requestCode, resultCode, data ->
                                    if (requestCode == REQUEST_TARGET && resultCode == RESULT_OK) {
                                        data ?: return@ActivityResultCallback

                                        val label = data.getSerializableExtra("selected_label")

                                        if (label is LabelItem) {
                                            label.run {
                                                // The picked child's name gets the parent's name in
                                                // front, so parent A and child B show as "A-B". It
                                                // is appended without a duplicate check.
                                                name = item.name + "-" + name
                                                selectedItems.add(this)
                                                selectedAdapter.notifyDataSetChanged()
                                                ToastUtils.showToast("")
                                            }
                                        }

                                        // The parent leaves the candidate list once all of its children are selected
                                        var allSelected = true
                                        // contains relies on LabelItem equality, and
                                        // getSelectedLabels is rebuilt for each child, so a child
                                        // counts as selected only if an equal item is in the
                                        // selected list.
                                        for (subItem in item.children) {
                                            if (getSelectedLabels().contains(subItem)) {
                                                continue
                                            }
                                            allSelected = false
                                        }

                                        if (allSelected) {
                                            item.isSelected = true
                                            unselectedItems.removeAt(position)
                                            unselectedAdapter.notifyItemRemoved(position)
                                        }

                                        updateButtonVisibility()
                                    }
                                })
                    }
                }
            })
        )
    }

    override fun onBackPressed() {
        // Going back is not possible during the first setup
        if (!firstSetup) {
            // Compares the city and the comma-joined ids with the loaded config as strings. The
            // same labels in another order, "7,3" against "3,7", count as a change.
            val config = prepareConfig
            val label = buildLabelIds()
            if (config != null && (config.cityCode != cityCode || config.labelIdsText != label)) {
                // The dialog cannot be closed by back or by an outside touch. The negative button
                // leaves without saving through super.onBackPressed, and the positive one saves
                // with the same network check as Confirm.
                CommonDialog.DialogBuilder(this)
                    .setTitle("")
                    .setMessage("\u60a8\u5c1a\u672a\u5bf9\u6b64\u6b21\u8c03\u6574\u7684\u5907\u8003\u4fe1\u606f\u8fdb\u884c\u4fdd\u5b58\uff0c\u8bf7\u786e\u5b9a\u662f\u5426\u4fdd\u5b58\u4fe1\u606f\uff1f")
                    .setNegativeButton("", DialogInterface.OnClickListener { dialog, which ->
                        super.onBackPressed()
                    })
                    .setPositiveButton("", DialogInterface.OnClickListener { dialog, which ->
                        if (NetworkUtils.isNetworkConnected()) {
                            showLoading("")
                            submitConfig()
                        } else {
                            ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e")
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show()
                return
            }
            // No config loaded yet, or nothing changed, so the screen is left directly.
            super.onBackPressed()
        }
    }

    private fun requestLocation() {
        // Runs LocationTask off the UI thread; its result only updates the shown city name.
        ThreadPool.execute(LocationTask(this@EduPrepareExamActivity))
    }

    companion object {
        const val EXTRA_FIRST_SETUP = "first_setup"
        const val REQUEST_CITY = 100
        const val REQUEST_TARGET = 101

        /**
         * Starts the screen; firstSetup controls back navigation and whether MainActivity opens
         * after a save.
         */
        @JvmStatic
        fun launch(context: Context, firstSetup: Boolean) {
            val intent = Intent(context, EduPrepareExamActivity::class.java)
            intent.putExtra(EXTRA_FIRST_SETUP, firstSetup)
            ContextUtils.startActivity(context, intent)
        }
    }
}
