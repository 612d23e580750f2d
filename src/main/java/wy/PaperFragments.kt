/*
 * A base fragment builds a list screen in code: a RecyclerView inside a state layout, filled from
 * load() through the loader, which also drives the layout's state. Subclasses supply only the
 * rows, the two lines of text and the click action. They read the label id, the simulate flag and
 * the data provider from the fragment arguments. Two subclasses list papers and paper groups, and
 * their factory methods fill those arguments.
 */
package wy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.exercise.PaperListActivity
import cn.selnotia.app.android.exercise.SimulateExamActivity
import cn.selnotia.app.android.exercise.provider.PaperDataProvider
import cn.selnotia.app.android.model.entity.exercise.ExamPaperData
import cn.selnotia.app.android.model.entity.exercise.PaperLabelData
import iz.ServiceLocator
import livedata.PlayResultState
import state.StateBinder

/** A list of rows loaded once in a state layout; each row is a title over a line of details. */
abstract class SimpleListFragment<T : Any> : Fragment() {
    private val rows = MutableLiveData<List<T>>()
    private val state = MutableLiveData<PlayResultState>()

    abstract fun load(): List<T>?
    abstract fun title(item: T): String
    abstract fun detail(item: T): String
    abstract fun onClick(view: View, item: T)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val layout = StateLayout(context)
        layout.addView(list)
        // A refresh of the state layout runs the same load again.
        layout.setOnRefreshListener { reload() }
        StateBinder.bind(state, viewLifecycleOwner, layout)
        // Each new list builds a fresh adapter over that list rather than updating the old one, so
        // the rows shown always match the last value posted.
        rows.observe(viewLifecycleOwner) { items ->
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = items.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val item = items[position]
                    holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = title(item)
                    holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = detail(item)
                    holder.itemView.setOnClickListener { onClick(it, item) }
                }
            }
        }
        reload()
        return layout
    }

    private fun reload() {
        SimpleLoader<List<T>>().loadTask { load() }.loadInto(rows, state)
    }

    /**
     * The arguments bundle is passed to the service locator along with the provider type.
     */
    protected fun provider() = ServiceLocator.get(PaperDataProvider::class.java, requireArguments())
    /**
     * These values read the arguments on each access; a missing key gives 0 or false.
     */
    protected val labelId get() = requireArguments().getLong("label_id")
    protected val simulateExam get() = requireArguments().getBoolean("simulate_exam")
}

/**
 * Exam papers (of a group of papers when related_id is given): a mock-exam paper opens the exam's
 * entry, a past paper opens as an exam at once.
 */
class PaperListFragment : SimpleListFragment<ExamPaperData>() {
    override fun load() = provider().getPaperList(null).itemList
    override fun title(item: ExamPaperData) = item.name.orEmpty()
    /**
     * The duration is divided by 60000, so it is taken as milliseconds: 5400000 shows as 90分钟, and
     * any remainder is dropped.
     */
    override fun detail(item: ExamPaperData) = "${item.questionCount}题  ${item.duration / 60000}分钟  ${item.examCount}人已考"
    override fun onClick(view: View, item: ExamPaperData) {
        // In mock-exam mode the paper opens the exam's entry screen. Otherwise the answer screen
        // is launched with the label, the fixed value 2 and the paper id.
        if (simulateExam) SimulateExamActivity.start(view.context, labelId, item.paperId)
        else AnswerActivity.launch(view.context, labelId, 2, item.paperId)
    }

    companion object {
        @JvmStatic
        fun newInstance(labelId: Long, simulateExam: Boolean) = newInstance(labelId, 0L, simulateExam)

        @JvmStatic
        fun newInstance(labelId: Long, relatedId: Long, simulateExam: Boolean) = PaperListFragment().apply {
            arguments = Bundle().apply {
                putLong("label_id", labelId)
                putLong("related_id", relatedId)
                putBoolean("simulate_exam", simulateExam)
            }
        }
    }
}

/** The groups of exam papers of a label; a group opens its papers. */
class PaperGroupListFragment : SimpleListFragment<PaperLabelData>() {
    override fun load() = provider().getPaperLabelList(null).itemList
    override fun title(item: PaperLabelData) = item.name.orEmpty()
    override fun detail(item: PaperLabelData) = "共${item.paperCount}套试卷"
    /**
     * Opening a group passes its id and name on, together with the same label id and simulate
     * flag.
     */
    override fun onClick(view: View, item: PaperLabelData) =
        PaperListActivity.start(view.context, labelId, item.id, item.name.orEmpty(), simulateExam)

    companion object {
        @JvmStatic
        fun newInstance(labelId: Long, simulateExam: Boolean) = PaperGroupListFragment().apply {
            arguments = Bundle().apply {
                putLong("label_id", labelId)
                putBoolean("simulate_exam", simulateExam)
            }
        }
    }
}
