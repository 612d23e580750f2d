package binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import me.drakeet.multitype.ItemViewBinder

/** The question's stem at the top of an answer record. */
class QuestionHeaderModel(val title: String, val content: String?, val containsFormula: Boolean)

/** A titled text of an answer record (my answer, the reference answer). */
class AnswerItemModel @JvmOverloads constructor(val title: String, val content: String?, val empty: Boolean = false)

/** The question's analysis. */
class QuestionItemModel(val question: SimpleQuestionData)

/** The scoring of a corrected answer: its score points, and what took points off or added them. */
class ScoreStructureModel(val structures: List<CorrectionDetailEntity.ScoreStructure>?, val deductOptions: List<String>?, val addOptions: List<String>?)

class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(android.R.id.text1)!!
    val content: TextView = view.findViewById(android.R.id.text2)!!
}

/** Rows of a title over a text. */
abstract class TextItemBinder<T> : ItemViewBinder<T, TextHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TextHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false))
}

class QuestionHeaderBinder : TextItemBinder<QuestionHeaderModel>() {
    override fun onBindViewHolder(holder: TextHolder, item: QuestionHeaderModel) {
        holder.title.text = item.title.ifEmpty { "题目" }
        holder.content.text = item.content
    }
}

class AnswerTitleBinder : TextItemBinder<AnswerItemModel>() {
    override fun onBindViewHolder(holder: TextHolder, item: AnswerItemModel) {
        holder.title.text = item.title
        holder.content.text = item.content
        holder.content.alpha = if (item.empty) 0.5f else 1f
    }
}

/** The analysis row; tapping it opens the whole analysis. */
class AnswerItemBinder(private val activity: Activity, private val listener: AnswerActionListener) : TextItemBinder<QuestionItemModel>() {
    interface AnswerActionListener {
        fun openAnalysis()
    }

    override fun onBindViewHolder(holder: TextHolder, item: QuestionItemModel) {
        holder.title.text = "解析"
        holder.content.text = item.question.explain ?: "暂无解析"
        holder.itemView.setOnClickListener { listener.openAnalysis() }
    }
}

/** My answer and its correction: the score once corrected; else tapping asks for a correction. */
class CorrectionDetailBinder(private val activity: Activity, private val listener: CorrectionActionListener) : TextItemBinder<CorrectionDetailEntity>() {
    interface CorrectionActionListener {
        fun onCheckLogin(view: View, item: CorrectionDetailEntity)
        fun onSubmit(view: View, item: CorrectionDetailEntity)
    }

    override fun onBindViewHolder(holder: TextHolder, item: CorrectionDetailEntity) {
        holder.title.text = if (item.isCorrected) "我的答案  得分 ${item.score}/${item.totalScore}" else "我的答案  未批改"
        holder.content.text = item.answer
        holder.itemView.setOnClickListener {
            listener.onCheckLogin(it, item)
            if (!item.isCorrected) listener.onSubmit(it, item)
        }
    }
}

class ScoreStructureBinder : TextItemBinder<ScoreStructureModel>() {
    override fun onBindViewHolder(holder: TextHolder, item: ScoreStructureModel) {
        holder.title.text = "评分结构"
        holder.content.text = (item.structures.orEmpty().flatMap { s -> s.scorePoints.orEmpty().map { "${s.name}：${it.content}（${it.score}/${it.totalScore}分）" } } +
            item.deductOptions.orEmpty().map { "扣分：$it" } + item.addOptions.orEmpty().map { "加分：$it" }).joinToString("\n")
    }
}
