/*
 * A screen that lets the user pick one child label of a parent label as an exam preparation
 * target. createIntent passes the parent and the labels already chosen. parseIntent reads them
 * back, closing at once if the parent has no children. initData removes the already chosen labels
 * from the children and shows the rest in a two-column grid. Tapping an unselected item marks it
 * selected, returns it as an OK result under SELECTED_LABEL_KEY, and finishes.
 */
package cn.solvotra.android.edu.prepare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import binder.LabelItemViewBinder
import cn.solvotra.android.edu.databinding.SelnotiaPrepareExamSelectTargetActivityBinding
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.common.viewbinder.SpaceHolderViewBinder
import cn.selnotia.app.android.model.entity.common.LabelItem
import decoration.GridSpacingItemDecoration
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.ToastUtils

class PrepareExamSelectTargetActivity : SelnotiaBaseActivity() {

    companion object {
        const val PARENT_LABEL_KEY = "parent_label"
        const val SELECTED_LABEL_LIST_KEY = "selected_label_list"
        const val SELECTED_LABEL_KEY = "selected_label"

        fun createIntent(context: Context, parentLabel: LabelItem, selectedLabelList: List<LabelItem>): Intent{
            return Intent(context, PrepareExamSelectTargetActivity::class.java).apply {
                putExtra(PARENT_LABEL_KEY, parentLabel)
                // The list is copied into an ArrayList because putExtra needs a Serializable value
                // and the List interface is not.
                putExtra(SELECTED_LABEL_LIST_KEY, ArrayList<LabelItem>().apply { addAll(selectedLabelList) })
            }
        }
    }

    /**
     * 备考目标的二级列表
     */
    private lateinit var parentLabel: LabelItem

    /**
     * Holds the labels passed under SELECTED_LABEL_LIST_KEY. It stays empty when that extra is
     * absent or is not a MutableList.
     */
    private val selectedLabels = mutableListOf<LabelItem>()

    private val items = Items()
    private val adapter = MultiTypeAdapter(items)
    private lateinit var viewBinding: SelnotiaPrepareExamSelectTargetActivityBinding


    private fun initData() {
        selectedLabels.forEach {
            // Removal matches by LabelItem.equals and edits the parent's own children list, so
            // chosen labels never appear in the grid.
            parentLabel.children.remove(it)
        }
        items.clear()
        items.addAll(parentLabel.children)
        // items is the adapter's backing list, so the adapter must be told after it is refilled.
        adapter.notifyDataSetChanged()
    }

    private fun initViews() {
        viewBinding.titleBar.run {
            leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            leftIcon.setOnClickListener {
                onBackPressed()
            }
            title.text = parentLabel.name
        }
        viewBinding.recyclerView.run {
            layoutManager = GridLayoutManager(this@PrepareExamSelectTargetActivity,2)
            addItemDecoration(GridSpacingItemDecoration(2, DimenUtils.dip2px(10f), false))
        }
        viewBinding.recyclerView.adapter = adapter
        adapter.register(LabelItem::class.java, LabelItemViewBinder(object : LabelItemViewBinder.OnItemClickListener{
            override fun onItemClick(view: View, item: LabelItem, position: Int) {
                // Only an already selected item is rejected with a toast. Any other tap ends the
                // screen with that item as the result.
                if(item.isSelected) {
                    ToastUtils.showToast("备考目标已添加")
                } else {
                    item.isSelected = true

                    val intent = Intent()
                    intent.putExtra(SELECTED_LABEL_KEY, item)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }))
        // Space holder models get their own binder. initData itself only adds LabelItem children.
        adapter.register(SpaceHolderViewBinder.SpaceHolderModel::class.java, SpaceHolderViewBinder())
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)

        parentLabel = intent.getSerializableExtra(PARENT_LABEL_KEY) as LabelItem
        if(CollectionUtils.isEmpty(parentLabel.children)) {
            finish()
            return
        }

        // The cast is unchecked, so the element type is not verified at this point.
        val list = intent.getSerializableExtra(SELECTED_LABEL_LIST_KEY) as? MutableList<LabelItem>
        if(list != null) {
            selectedLabels.clear()
            selectedLabels.addAll(list)
        }
    }

    override fun getStatName(): String {
        return parentLabel.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = SelnotiaPrepareExamSelectTargetActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)

        // The views and adapter binders are set up before initData fills the items and notifies
        // the adapter.
        initViews()
        initData()
    }
}
