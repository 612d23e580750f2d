/*
 * Binds course entries of any subtype of the course info type into the learn-record item layout.
 * Each row shows the name, a lesson count built from the period and the cover, and a tap passes
 * the item to the callback given to the constructor.
 */
package viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaLearnRecordItemBinding
import cn.selnotia.app.android.model.entity.study.SimpleCourseInfo
import image.ImageLoader
import me.drakeet.multitype.ItemViewBinder

/**
 * A course row of the course centre: cover, name and how many lessons it has; a tap opens it.
 */
class CourseItemBinder<T : SimpleCourseInfo>(private val onClick: (T) -> Unit) :
    ItemViewBinder<T, CourseItemBinder.Holder>() {

    class Holder(val binding: SelnotiaLearnRecordItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(SelnotiaLearnRecordItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: T) {
        val b = holder.binding
        b.name.text = item.name
        /**
         * For a period of 12 the text reads 共12节课.
         */
        b.learningProgress.text = "共${item.period}节课"
        /**
         * The layout's live-status block is hidden on every course row.
         */
        b.liveStatus.root.visibility = View.GONE
        ImageLoader.displayImage(b.cover, item.cover?.url, R.drawable.selnotia__default_pic, 0, null)
        b.root.setOnClickListener { onClick(item) }
    }
}
