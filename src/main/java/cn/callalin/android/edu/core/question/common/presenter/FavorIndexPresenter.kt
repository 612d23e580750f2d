/*
 * Fills the title bar of the favourites screen. The constructor clears the container and inflates
 * the favourite title layout, then bind wires the remove button, submits StatCountTask so the
 * right and wrong counts are filled in later, and writes the page position at once.
 */
package cn.callalin.android.edu.core.question.common.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.util.SpanUtils
import cn.callalin.android.edu.core.util.TaskExecutor
import cn.callalin.android.edu.core.util.TextSpanInfo
import cn.callalin.android.edu.lib.R

/**
 * 收藏标题栏：移除按钮、对错数量和当前页码
 */
class FavorIndexPresenter(view: ViewGroup) {
    /**
     * Left public because StatCountTask assigns the counts to these views.
     */
    val right: TextView
    val wrong: TextView
    private val index: TextView
    private val remove: TextView

    init {
        // Clearing first stops a second presenter on the same container from stacking another
        // layout.
        view.removeAllViews()
        LayoutInflater.from(view.context).inflate(R.layout.edu__question_index_title_favor, view)
        remove = view.findViewById<TextView>(R.id.remove)
        right = view.findViewById<TextView>(R.id.right)
        wrong = view.findViewById<TextView>(R.id.wrong)
        index = view.findViewById<TextView>(R.id.index)
    }

    fun bind(pageData: PageData, removeListener: () -> Unit) {
        remove.setOnClickListener(ThunkClickListener(removeListener))
        TaskExecutor.getInstance().submit(StatCountTask(this, pageData))

        // Position is one-based over the total, e.g. index 0 with 12 items shows "1/" then "12"; a
        // missing list shows "null", since toString on a null Int? yields that.
        index.text = SpanUtils.concat(
                TextSpanInfo(14, "#4B5059", (pageData.index + 1).toString() + "/"),
                TextSpanInfo(14, "#A0A0A0", pageData.mainData?.indexData?.list?.size.toString())
        )
    }
}
