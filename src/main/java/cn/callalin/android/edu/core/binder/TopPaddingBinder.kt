/*
 * Binds a TopPaddingModel to a row inflated from the given layout. On each bind it applies the
 * model's dp value as top padding and attaches a TopPaddingClickListener that holds this binder.
 */
package cn.callalin.android.edu.core.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.edu.core.model.TopPaddingModel
import me.drakeet.multitype.ItemViewBinder

class TopPaddingBinder(
        private val layoutRes: Int,
        val onClick: () -> Unit = {}) : ItemViewBinder<TopPaddingModel, TopPaddingBinder.TopPaddingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TopPaddingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return TopPaddingViewHolder(view)
    }

    override fun onBindViewHolder(holder: TopPaddingViewHolder, model: TopPaddingModel) {
        // The other three sides are set to zero on every bind, and only the top comes from
        // paddingDp after dip2px conversion.
        holder.itemView.setPadding(0, DimenUtils.dip2px(model.paddingDp), 0, 0)
        holder.itemView.setOnClickListener(TopPaddingClickListener(this))
    }

    class TopPaddingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
