/*
 * Binds each finished download (an ItemCategoryHolder) into a row of a multitype RecyclerView
 * list, filling course, video, teacher, size and finish time from its video extra info. Edit mode
 * decides both whether the checkbox shows and what a row tap does: in edit mode the tap toggles
 * the box, otherwise it reports the item to the Listener.
 */
package oy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaDownloadFinishItemBinding
import cn.selnotia.app.android.utils.download.video.VideoDownloadExtraInfo
import download.ItemCategoryHolder
import me.drakeet.multitype.ItemViewBinder
import sz.FileSizeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A row of the "finished" tab; a tap opens the video, or in edit mode ticks the row.
 */
class DownloadItemBinder(
    private var editMode: Boolean,
    private val listener: Listener,
) : ItemViewBinder<ItemCategoryHolder, DownloadItemBinder.ViewHolder>() {

    interface Listener {
        fun onCheckedChanged(boxView: CompoundButton, isChecked: Boolean)
        fun onItemClick(item: ItemCategoryHolder)
    }

    class ViewHolder(val binding: SelnotiaDownloadFinishItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only stores the flag. Click handlers read it at tap time, but checkbox visibility changes
     * only when rows are bound again.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaDownloadFinishItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ItemCategoryHolder) {
        val b = holder.binding
        val extra = item.extraInfo as? VideoDownloadExtraInfo
        b.tvCourseName.text = extra?.courseName
        b.tvVideoName.text = extra?.video?.name
        b.tvTeacher.text = extra?.video?.teacherName
        b.tvSize.text = FileSizeUtils.format(item.totalLength)
        b.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(item.timestamp))
        // Clears the listener before the checked state is restored, so a recycled row's box does
        // not write into, or report, the item it showed before.
        b.cbSelect.setOnCheckedChangeListener(null)
        b.cbSelect.visibility = if (editMode) View.VISIBLE else View.GONE
        b.cbSelect.isChecked = item.isChecked
        b.cbSelect.setOnCheckedChangeListener { box, checked ->
            item.isChecked = checked
            listener.onCheckedChanged(box, checked)
        }
        b.root.setOnClickListener {
            // Toggling fires the checked listener set above, which updates item.isChecked and
            // notifies the Listener.
            if (editMode) b.cbSelect.toggle() else listener.onItemClick(item)
        }
    }
}
