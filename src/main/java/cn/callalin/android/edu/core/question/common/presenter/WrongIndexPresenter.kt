/*
 * Replaces the given view's children with the wrong-question title layout once, at construction.
 * After that, bind fills the layout for each page: it sets the remove button's handler and writes
 * the page counter.
 */
package cn.callalin.android.edu.core.question.common.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.util.SpanUtils
import cn.callalin.android.edu.core.util.TextSpanInfo
import cn.callalin.android.edu.lib.R

/**
 * 错题标题栏：移除按钮、收藏按钮和当前页码
 */
class WrongIndexPresenter(view: ViewGroup) {
    private val index: TextView
    private val remove: TextView

    init {
        // Cleared first so that the inflated layout is the container's only content.
        view.removeAllViews()
        LayoutInflater.from(view.context).inflate(R.layout.edu__question_index_title_wrong, view)
        remove = view.findViewById<TextView>(R.id.remove)
        index = view.findViewById<TextView>(R.id.index)
    }

    fun bind(pageData: PageData, removeListener: () -> Unit) {
        // Each bind replaces the previous handler, so only the latest page's removeListener runs.
        remove.setOnClickListener(ThunkClickListener(removeListener))
        // The page index is 0-based, so index 2 of a 10-question list reads 3/10.
        index.text = SpanUtils.concat(
                TextSpanInfo(14, "#4B5059", (pageData.index + 1).toString() + "/"),
                TextSpanInfo(14, "#A0A0A0", pageData.mainData?.indexData?.list?.size.toString())
        )
    }
}
