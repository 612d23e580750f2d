/*
 * Lets the user pick a study direction from a vertical list and saves the choice. onCreate wires
 * the list and a state layout, then loadData either shows a network error or reloads a PagedLoader
 * carrying four callbacks that each receive this activity. render, reachable through the
 * companion, reselects the row matching the saved subject and redraws. A tap highlights the row
 * and submits DirectionSaveTask; performItemClick is open so a subclass can replace that step.
 * Back is blocked while no subject had been saved at creation.
 */
package cn.callalin.android.edu.core.subject_select

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.callalin.android.core.config.CallalinActivity
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.NetworkUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.edu.core.utils.DeviceHelper
import cn.callalin.android.edu.core.util.TaskExecutor
import cn.callalin.android.edu.core.loader.simple.PagedLoader
import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData
import cn.callalin.android.edu.core.mine.data.LocalCourseInfo
import cn.callalin.android.edu.core.mine.data.LocalSubjectInfo
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData
import cn.callalin.android.edu.lib.R
import kotlinx.android.synthetic.main.edu__activity_common_select_direction.*
import kotlinx.android.synthetic.main.edu__select_direction_item.view.*

open class EduSelectDirectionActivity : CallalinActivity() {
    // Set once in onCreate from whether a saved subject exists, and checked by onBackPressed.
    private var noSubjectSelected = false
    // Starts empty so the list has no rows until it is assigned; the adapter reads it on every
    // bind, so replacing it and redrawing shows new data.
    var courseList: List<EducationPhaseJsonData> = ArrayList()
    // -1 means no row is highlighted.
    private var selectIndex = -1

    open fun performItemClick(position: Int) {
        // Tapping the already selected row skips the redraw but still re-submits the save request.
        if (selectIndex == position) {
            requestData()
            return
        }
        selectIndex = position
        rcv.adapter?.notifyDataSetChanged()
        requestData()
    }

    private fun setupRecyclerView() {
        rcv.layoutManager = LinearLayoutManager(this)
        rcv.adapter = DirectionAdapter()
    }

    private fun setupStateLayout() {
        // Both error states share the same layout.
        stateLayout?.setNetErrorView(LayoutInflater.from(this).inflate(R.layout.edu__common_error_layout, null, false))
        stateLayout?.setErrorView(LayoutInflater.from(this).inflate(R.layout.edu__common_error_layout, null, false))
        stateLayout?.loadView = LayoutInflater.from(this).inflate(R.layout.edu__common_loading, null, false)
        // The loading spinner's rotation starts as soon as its view is created.
        stateLayout?.loadView?.findViewById<ImageView>(R.id.iv_loading)?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
        // Refreshing from an error view repeats the network check and the reload.
        stateLayout.setOnRefreshListener {
            loadData()
        }
    }

    private fun loadData() {
        if (!NetworkUtils.isNetworkConnected()) {
            // Hides the header and content so only the network-error state is visible.
            setContentVisibility(false)
            stateLayout.visibility = View.VISIBLE
            stateLayout.showNetError()
            ToastUtils.showToast("无网络连接")
        } else {
            val phaseLoader = PagedLoader.from(this)
            // With auto-load off, fetching starts only at the reload call below, after all four
            // callbacks are attached.
            phaseLoader.setAutoLoad(false)
            phaseLoader.addCallback(CourseLoadCallback(this))
            phaseLoader.addCallback(SubjectLoadCallback(this))
            phaseLoader.addCallback(PhaseLoadCallback(this))
            phaseLoader.addCallback(ExtraLoadCallback(this))
            phaseLoader.reload()
        }
    }

    private fun render() {
        // The selection is recomputed before the redraw so the highlighted row follows the saved
        // subject.
        updateSelectIndex()
        rcv.adapter?.notifyDataSetChanged()
    }

    class DirectionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class DirectionAdapter : RecyclerView.Adapter<DirectionViewHolder>() {
        @JvmField
        val activity = this@EduSelectDirectionActivity

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectionViewHolder {
            return DirectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.edu__select_direction_item, parent, false))
        }

        override fun getItemCount(): Int {
            return courseList.size
        }

        override fun onBindViewHolder(holder: DirectionViewHolder, position: Int) {
            holder.itemView.run {
                name.text = courseList[position].name
                // The highlight is set on the name view rather than on the whole row.
                name.isSelected = position == selectIndex
                setOnClickListener {
                    performItemClick(position)
                }
            }
        }
    }

    private fun updateSelectIndex() {
        val subject = LocalSubjectInfo.read()
        if (subject != null) {
            courseList.forEachIndexed { index, data ->
                if (TextUtils.equals(subject.subjectId, data.id.toString())) {
                    selectIndex = index
                }
            }
        }
    }

    override fun getStatName(): String {
        return "选择方向"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noSubjectSelected = LocalSubjectInfo.read() == null
        setContentView(R.layout.edu__activity_common_select_direction)
        // The back button is hidden when no subject has been saved, matching the blocked system
        // back.
        backIv.visibility = if (LocalSubjectInfo.read() == null) View.GONE else View.VISIBLE
        backIv.setOnClickListener(DirectionCloseListener(this@EduSelectDirectionActivity))
        setupRecyclerView()
        setupStateLayout()
        loadData()
    }

    override fun onBackPressed() {
        if (!noSubjectSelected)
            super.onBackPressed()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pushes the header down by 25dp on devices DeviceHelper flags; this runs on every attach.
        if (DeviceHelper.needsTopMargin(this)) {
            (head.layoutParams as ViewGroup.MarginLayoutParams).topMargin += DimenUtils.dip2px(25f)
        }
    }

    private fun setContentVisibility(visible: Boolean) {
        val value = if (visible) View.VISIBLE else View.GONE
        // Header, title and container are toggled together so the error state can take over the
        // screen.
        head.visibility = value
        textHead.visibility = value
        container.visibility = value
    }

    // Child nodes become LocalCourseInfo entries, an empty list when subNode or its list is null;
    // directionIndex is saved as text, so 2 becomes "2".
    private fun saveSubject(subNode: SubNodeJsonData?, directionId: Long, directionName: String, directionIndex: Int, directionCode: String) {
        val subNodeList = subNode?.subNodeList
        val jsJList = mutableListOf<LocalCourseInfo>()
        if (subNodeList != null) {
            for (data in subNodeList) {
                jsJList.add(LocalCourseInfo(data.id, data.name))
            }
        }
        LocalSubjectInfo(
            "",
            directionId,
            directionName,
            directionIndex.toString(),
            directionCode,
            jsJList
        ).save()
    }

    private fun requestData() {
        // When offline, a tap only shows a toast; the highlight set by performItemClick stays.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast("网络无法连接，请打开网络后重试")
            return
        }
        TaskExecutor.getInstance().submit(DirectionSaveTask<Unit>(this))
    }

    // Static forwards give outside code holding the activity access to private members.
    // applySelection passes educationId, educationName, subjectId and subjectName by position into
    // directionId, directionName, directionIndex and directionCode.
    companion object {
        @JvmStatic
        fun getSelectedPosition(activity: EduSelectDirectionActivity) = activity.selectIndex

        @JvmStatic
        fun shouldLaunchMain(activity: EduSelectDirectionActivity) = activity.noSubjectSelected

        @JvmStatic
        fun loadData(activity: EduSelectDirectionActivity) = activity.loadData()

        @JvmStatic
        fun render(activity: EduSelectDirectionActivity) = activity.render()

        @JvmStatic
        fun setContentVisibility(activity: EduSelectDirectionActivity, visible: Boolean) = activity.setContentVisibility(visible)

        @JvmStatic
        fun applySelection(activity: EduSelectDirectionActivity, subNode: SubNodeJsonData?, educationId: Long, educationName: String, subjectId: Int, subjectName: String) =
            activity.saveSubject(subNode, educationId, educationName, subjectId, subjectName)
    }
}
