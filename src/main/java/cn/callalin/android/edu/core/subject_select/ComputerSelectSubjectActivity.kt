/*
 * Shows the subjects of one education phase in a two-column grid and records which one the user
 * taps. The phase arrives as a serialized intent extra, which start puts there. A tap stores the
 * position in positionMap under the current selectIndex, redraws the grid so only that cell is
 * marked selected, and submits a LoadDataTask holding this activity. The companion accessors
 * expose the subject list, the stored position, the no-subject flag and buildCourseList to outside
 * code. Back is ignored while no subject had been saved when the screen was created.
 */
package cn.callalin.android.edu.core.subject_select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.edu.core.JsBaseActivity
import cn.callalin.android.edu.core.utils.DeviceHelper
import cn.callalin.android.edu.core.util.TaskExecutor
import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData
import cn.callalin.android.edu.core.mine.data.LocalCourseInfo
import cn.callalin.android.edu.core.mine.data.LocalSubjectInfo
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData
import cn.callalin.android.edu.lib.R
import kotlinx.android.synthetic.main.edu__jsj_activity__select_subject.*

class ComputerSelectSubjectActivity : JsBaseActivity() {
    private lateinit var courseList: List<EducationPhaseJsonData>
    private var noSubjectSelected = false

    // Read once on first use from the extra stored under "key_sub_list"; the cast throws if the
    // activity was launched without it.
    private val subList: EducationPhaseJsonData by lazy {
        intent.getSerializableExtra("key_sub_list") as EducationPhaseJsonData
    }

    private val spanCount = 2
    // Key under which positionMap keeps the tapped position; this class reads it but never
    // reassigns it, so lookups use -1.
    private var selectIndex = -1
    // Selected item position, keyed by selection index
    private val positionMap = mutableMapOf<Int, Int>()

    private fun setupGridLayout() {
        rcv.layoutManager = GridLayoutManager(this, spanCount)
    }

    private fun setupIndicator() {
        // Marks step index 1 of a two-step indicator.
        indicator.setCount(2)
        indicator.setCurIndex(1)
    }

    private fun loadData() {
        TaskExecutor.getInstance().submit(LoadDataTask(this))
    }

    private fun render() {
        // Binds the subjects straight from the intent extra; a null subjectList yields an empty
        // grid through getItemCount.
        rcv.adapter = SubjectAdapter(subList.subjectList)
    }

    class SubjectViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class SubjectAdapter(private var data: List<SubNodeJsonData>?) : RecyclerView.Adapter<SubjectViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
            return SubjectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.js__select_subject_item, parent, false))
        }

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            // Falls back to -1 when nothing has been tapped, which matches no adapter position, so
            // no cell starts selected.
            val index = positionMap.getOrElse(selectIndex) { -1 }
            // The item layout's root must be a TextView for the cast below; a null name leaves the
            // cell blank.
            holder.itemView.isSelected = index == position
            (holder.itemView as TextView).text = data?.get(position)?.name
            holder.itemView.setOnClickListener {
                // The position is stored before the redraw so every rebound cell sees the new
                // selection, then the load task is submitted.
                positionMap[selectIndex] = position
                notifyDataSetChanged()
                loadData()
            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }
    }

    override fun getStatName(): String {
        return "选择科目"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured only here, so saving a subject later does not unblock back for this instance.
        noSubjectSelected = LocalSubjectInfo.read() == null
        setContentView(R.layout.edu__jsj_activity__select_subject)
        backIv.setOnClickListener {
            onBackPressed()
        }
        setupGridLayout()
        setupIndicator()
        render()
    }

    override fun onBackPressed() {
        if (!noSubjectSelected)
            super.onBackPressed()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pushes the header down by 25dp on devices DeviceHelper flags; the margin is added again
        // on every attach.
        if (DeviceHelper.needsTopMargin(this)) {
            (head.layoutParams as ViewGroup.MarginLayoutParams).topMargin += DimenUtils.dip2px(25f)
        }
    }

    // Flattens the child nodes into LocalCourseInfo(id, name) entries, giving an empty list when
    // subNode or its subNodeList is null, then saves them with the direction fields;
    // directionIndex is stored as text, so 3 becomes "3".
    private fun buildCourseList(subNode: SubNodeJsonData?, directionId: Long, directionName: String, directionIndex: Int, directionCode: String) {
        val subNodeList = subNode?.subNodeList
        val jsJList = mutableListOf<LocalCourseInfo>()
        if (subNodeList != null) {
            for (data in subNodeList) {
                jsJList.add(LocalCourseInfo(data.id, data.name))
            }
        }
        LocalSubjectInfo("", directionId, directionName, directionIndex.toString(), directionCode, jsJList).save()
    }

    // Static forwards let code outside the class that holds an activity reference reach its
    // private state.
    companion object {
        @JvmStatic
        fun getSubList(activity: ComputerSelectSubjectActivity) = activity.subList

        @JvmStatic
        fun getSelectedPosition(activity: ComputerSelectSubjectActivity) = activity.positionMap.getOrElse(activity.selectIndex) { -1 }

        @JvmStatic
        fun shouldLaunchMain(activity: ComputerSelectSubjectActivity) = activity.noSubjectSelected

        /**
         * Arguments pass by position, so educationId, educationName, subjectId and subjectName
         * land in directionId, directionName, directionIndex and directionCode.
         */
        @JvmStatic
        fun applySelection(activity: ComputerSelectSubjectActivity, subNode: SubNodeJsonData?, educationId: Long, educationName: String, subjectId: Int, subjectName: String) =
            activity.buildCourseList(subNode, educationId, educationName, subjectId, subjectName)

        private fun createIntent(context: Context, data: EducationPhaseJsonData): Intent {
            return Intent(context, ComputerSelectSubjectActivity::class.java).apply {
                putExtra("key_sub_list", data)
            }
        }

        /**
         * Launch entry point; createIntent attaches the phase that subList later reads.
         */
        @JvmStatic
        fun start(context: Context, passData: EducationPhaseJsonData) {
            context.startActivity(createIntent(context, passData))
        }
    }
}
