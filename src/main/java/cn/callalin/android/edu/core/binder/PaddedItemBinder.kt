/*
 * Binds a PaddedItemModel to a row inflated from the layout resource given at construction. On
 * each bind it sets the row's top padding from the model's dp value and attaches a
 * PaddedItemClickListener that holds this binder.
 */
package cn.callalin.android.edu.core.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.edu.core.model.PaddedItemModel
import me.drakeet.multitype.ItemViewBinder

class PaddedItemBinder(
        private val layoutRes: Int,
        val onClick: () -> Unit) : ItemViewBinder<PaddedItemModel, PaddedItemBinder.PaddedItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PaddedItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return PaddedItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaddedItemViewHolder, model: PaddedItemModel) {
        // Left, right and bottom padding are set to zero on every bind, and only the top comes
        // from paddingDp, converted to pixels by DimenUtils.dip2px.
        holder.itemView.setPadding(0, DimenUtils.dip2px(model.paddingDp), 0, 0)
        holder.itemView.setOnClickListener(PaddedItemClickListener(this))
    }

    class PaddedItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
