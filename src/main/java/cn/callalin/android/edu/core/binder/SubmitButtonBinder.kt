/*
 * Shows a SubmitModel as a row from js__exercise_submit_item. Taps on its tv_submit text go
 * through a SubmitClickForwarder to this binder's clickListener.
 */
package cn.callalin.android.edu.core.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.edu.core.model.SubmitModel
import cn.callalin.android.edu.lib.R
import me.drakeet.multitype.ItemViewBinder

class SubmitButtonBinder : ItemViewBinder<SubmitModel, SubmitButtonBinder.SubmitViewHolder>() {
    /**
     * Read only when a click happens, so it can be set or swapped after rows are bound, and while
     * it is null taps are ignored.
     */
    var clickListener: SubmitClickListener? = null

    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SubmitViewHolder {
        val view = inflater.inflate(R.layout.js__exercise_submit_item, parent, false)
        return SubmitViewHolder(view)
    }

    protected override fun onBindViewHolder(holder: SubmitViewHolder, submitModel: SubmitModel) {
        holder.titleView.setOnClickListener(SubmitClickForwarder(this))
    }

    class SubmitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast is non-null, so holder creation throws unless the layout holds a TextView with
         * id tv_submit.
         */
        val titleView: TextView = itemView.findViewById<View>(R.id.tv_submit) as TextView
    }

    interface SubmitClickListener {
        fun onClick(view: View)
    }
}
