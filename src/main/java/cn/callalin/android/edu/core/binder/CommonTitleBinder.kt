/*
 * Shows a CommonTitleModel's title in a row inflated from edu__common_title. The row is built once
 * per holder, and each bind only rewrites the title text, so recycled rows need no other reset.
 */
package cn.callalin.android.edu.core.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.edu.core.model.CommonTitleModel
import cn.callalin.android.edu.lib.R
import me.drakeet.multitype.ItemViewBinder

class CommonTitleBinder : ItemViewBinder<CommonTitleModel, CommonTitleBinder.CommonTitleViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CommonTitleViewHolder, item: CommonTitleModel) {
        holder.itemView
                .findViewById<TextView>(R.id.titleTv)
                .text = item.title
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CommonTitleViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
        // only so its layout params apply.
        val view = inflater.inflate(R.layout.edu__common_title, parent, false)
        return CommonTitleViewHolder(view)
    }

    class CommonTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
