/*
 * Lists the user's ConsigneeEntity items from ConsigneeViewModel in a RecyclerView, in either
 * management mode or, when a selected id was passed, picker mode. In picker mode the chosen entity
 * goes back to the caller as the EXTRA_CONSIGNEE result, either from a row's select action or from
 * the item flagged isSelected on back. Set-default and delete only send requests to the view
 * model, and a successful action state triggers a reload, as does any ConsigneeChangedEvent on
 * LiveBus. onCreate wires the views, then creates the view model and its observers, then loads the
 * data.
 */
package cn.selnotia.app.android.main

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaConsigneeListActivityBinding
import cn.selnotia.app.android.main.viewmodel.ConsigneeViewModel
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.callalin.android.core.utils.ToastUtils
import decoration.LinearSpaceDecoration
import dialog.CommonDialog
import event.ConsigneeChangedEvent
import itembinder.ConsigneeItemBinder
import livedata.PlayResultState
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import state.StateBinder
import sz.ContextUtils

/**
 * 收货地址列表。如果selectedId有值，则可以进行地址的选择
 */
class ConsigneeListActivity : SelnotiaBaseActivity() {

    private lateinit var viewBinding: SelnotiaConsigneeListActivityBinding
    private lateinit var viewModel: ConsigneeViewModel

    /**
     * Null means management mode; any value switches the title and stat name to selection and is
     * handed to the item binder.
     */
    private var selectedId: Long? = null
    /**
     * When true, initViews opens a dialog asking the user to add an address.
     */
    private var requireConsignee: Boolean = false
    /**
     * The same Items instance is given to the adapter, so the list observer changes it in place
     * and then notifies the adapter.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaConsigneeListActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
        // Must run before initData because it assigns the lateinit viewModel that initData uses.
        observeViewModel()
        initData()
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // The hasExtra check keeps selectedId null when no id was sent, since getLongExtra would
        // otherwise return 0 and look like a real id.
        if (intent.hasExtra(EXTRA_SELECTED_ID)) {
            selectedId = intent.getLongExtra(EXTRA_SELECTED_ID, 0)
        }
        requireConsignee = intent.getBooleanExtra(EXTRA_REQUIRE_CONSIGNEE, false)
    }

    override fun onBackPressed() {
        val intent = Intent()
        // The result carries the first item flagged isSelected; with none flagged it is still
        // RESULT_OK but without the extra, so callers must check for the extra.
        val consignee = items.filterIsInstance<ConsigneeEntity>().find { it.isSelected }
        if (consignee != null) {
            intent.putExtra(EXTRA_CONSIGNEE, consignee)
        }
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun getStatName(): String {
        // Returns the same label that initViews puts in the title bar.
        return if (selectedId == null) "我的收货地址" else "选择收货地址"
    }

    private fun initViews() {
        viewBinding.titleBar.let { bar ->
            bar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            bar.leftIcon.setOnClickListener {
                onBackPressed()
            }
            bar.title.text = if (selectedId == null) "我的收货地址" else "选择收货地址"
        }
        viewBinding.stateLayout.setEmptyText("暂无可用的收货地址")
        viewBinding.stateLayout.setOnRefreshListener { initData() }
        viewBinding.recycleView.layoutManager = LinearLayoutManager(this)
        viewBinding.recycleView.addItemDecoration(LinearSpaceDecoration(10, 1).withEdges(true))
        viewBinding.recycleView.adapter = adapter
        adapter.setItems(items)
        val itemViewBinder = ConsigneeItemBinder(object : ConsigneeItemBinder.Callback {
            override fun onEdit(view: View, item: ConsigneeEntity) {
                ConsigneeEditActivity.startActivity(view.context, item)
            }

            // Returns the tapped item straight away and finishes, without the isSelected lookup in
            // onBackPressed.
            override fun onSelect(view: View, item: ConsigneeEntity) {
                val intent = Intent()
                intent.putExtra(EXTRA_CONSIGNEE, item)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onSetDefault(view: View, item: ConsigneeEntity) {
                // No local change is made; the list refreshes only when actionState later reports
                // success.
                viewModel.setDefaultConsignee(item.id)
            }

            override fun onDelete(view: View, item: ConsigneeEntity) {
                CommonDialog.DialogBuilder(view.context)
                    .setTitle("删除收货地址")
                    .setMessage("确定要删除对应的收货地址吗？")
                    .setPositiveButton("", DialogInterface.OnClickListener { _, _ ->
                        viewModel.deleteConsignee(item.id)
                    })
                    .setNegativeButton("")
                    .show()
            }

        })
        // The binder gets the current selectedId, which is null in management mode.
        itemViewBinder.setSelectedId(selectedId)
        adapter.register(ConsigneeEntity::class.java, itemViewBinder)
        viewBinding.tvAdd.setOnClickListener {
            tryAddConsignee(it.context)
        }

        // Shown each time the activity is created with the flag set; the positive button goes
        // through the same 20-item limit as the add button.
        if (requireConsignee) {
            CommonDialog.DialogBuilder(this)
                .setTitle("")
                .setMessage("您的订单已完成，请及时补充收货地址，以便我们给您安排邮寄课程教材！")
                .setPositiveButton("", DialogInterface.OnClickListener { _, _ ->
                    tryAddConsignee(this)
                })
                .setNegativeButton("")
                .show()
        }
    }

    private fun observeViewModel() {
        viewModel = vm(this, ConsigneeViewModel::class.java)
        // Each emission replaces the whole list rather than merging.
        viewModel.consigneeList().observe(this) { list ->
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
        }
        StateBinder.bind(viewModel.loadState(), this, viewBinding.stateLayout)
        viewModel.actionState().observe(this) {
            // Loading shows the dialog, success dismisses it and reloads with loadData(false), and
            // every other state dismisses it and is shown as an error.
            when (it) {
                is PlayResultState.LoadingState -> {
                    showLoading("")
                }

                is PlayResultState.SuccessState -> {
                    dismissLoadingDialog()
                    viewModel.loadData(false)
                }

                else -> {
                    dismissLoadingDialog()
                    ContextUtils.showError(it)
                }
            }
        }
        // Any ConsigneeChangedEvent reloads the list while this activity is observing.
        LiveBus.getLiveData(ConsigneeChangedEvent::class.java).observe(this) {
            viewModel.loadData(false)
        }
    }

    private fun initData() {
        // Also used by the state layout's refresh listener, so a retry repeats the first load with
        // loadData's default argument.
        viewModel.loadData()
    }

    private fun tryAddConsignee(context: Context) {
        // The limit counts the currently loaded items: with 19 the editor opens, with 20 only the
        // toast shows.
        if (items.size < 20) {
            ConsigneeEditActivity.startActivity(context)
        } else {
            ToastUtils.showToast("已经不能再添加收货地址了")
        }
    }

    companion object {
        /**
         * Private, so callers set these through buildIntent or start rather than writing the keys
         * themselves.
         */
        private const val EXTRA_SELECTED_ID = "selected_id"
        private const val EXTRA_REQUIRE_CONSIGNEE = "require_consignee"
        const val EXTRA_CONSIGNEE = "consignee"

        /**
         * 构建跳转收货地址的intent
         * @param context 上下文
         * @param id 默认选择的收货地址id，如果它有值，则表示该页面用于选择收货地址。
         * @param requireConsignee 是否需要收货地址。
         */
        @JvmStatic
        fun buildIntent(context: Context, id: Long? = null, requireConsignee: Boolean = false): Intent {
            val intent = Intent(context, ConsigneeListActivity::class.java)
            // The id is written only when non-null, so a null id leaves hasExtra false and the
            // screen in management mode.
            id?.let {
                intent.putExtra(EXTRA_SELECTED_ID, id)
            }
            intent.putExtra(EXTRA_REQUIRE_CONSIGNEE, requireConsignee)
            return intent
        }

        /**
         * 启动收货地址列表页面。
         * @param context 上下文
         * @param id 默认选择的收货地址id，如果它有值，则表示该页面用于选择收货地址
         * @param requireConsignee 是否需要收货地址。
         */
        @JvmStatic
        fun start(context: Context, id: Long? = null, requireConsignee: Boolean = false) {
            ContextUtils.startActivity(context, buildIntent(context, id, requireConsignee))
        }
    }
}
