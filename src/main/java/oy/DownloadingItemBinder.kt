/*
 * Binds each unfinished download into a row showing its video details, bytes done over total, a
 * percentage progress bar and a status label. As in the finished list, edit mode shows a checkbox
 * and turns a row tap into a toggle. Otherwise the tap goes to the ItemActionListener with the
 * row's position.
 */
package oy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaDownloadingItemBinding
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import cn.selnotia.app.android.utils.download.video.VideoDownloadExtraInfo
import download.ItemCategoryHolder
import me.drakeet.multitype.ItemViewBinder
import sz.FileSizeUtils

/**
 * A row of the "downloading" tab: what is downloaded, how far, and its state. A tap on the row
 * acts on the download; in edit mode the row shows a checkbox instead.
 */
class DownloadingItemBinder(
    private var editMode: Boolean,
    private val listener: ItemActionListener,
) : ItemViewBinder<ItemCategoryHolder, DownloadingItemBinder.ViewHolder>() {

    interface ItemActionListener {
        /**
         * position is the one ItemViewBinder.getPosition reports for the holder at the moment of
         * the tap.
         */
        fun onItemAction(view: View, downloadItem: ItemCategoryHolder, position: Int)
        fun onSelectChanged(view: CompoundButton, checked: Boolean)
    }

    class ViewHolder(val binding: SelnotiaDownloadingItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaDownloadingItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ItemCategoryHolder) {
        val b = holder.binding
        // An extra info that is not a VideoDownloadExtraInfo, or a missing one, leaves the three
        // name fields empty.
        val extra = item.extraInfo as? VideoDownloadExtraInfo
        b.tvCourseName.text = extra?.courseName
        b.tvVideoName.text = extra?.video?.name
        b.tvTeacher.text = extra?.video?.teacherName
        b.tvSize.text = FileSizeUtils.format(item.downloadedLength) + "/" + FileSizeUtils.format(item.totalLength)
        // Whole percent, rounded down: 512 of 2048 bytes gives 25. A total of 0 shows 0, which
        // avoids dividing by zero.
        b.downloadProgressBar.progress =
            if (item.totalLength > 0) (item.downloadedLength * 100 / item.totalLength).toInt() else 0
        // Any status without its own branch shows the not-downloaded label.
        b.tvStatus.text = when (item.status) {
            DownloadItemStatus.DOWNLOADING -> "下载中"
            DownloadItemStatus.WAITING -> "等待中"
            DownloadItemStatus.PAUSE -> "已暂停"
            DownloadItemStatus.FAILED -> "下载失败，点击重试"
            else -> "未下载"
        }
        // Detached first, so restoring a recycled row's checked state does not touch the item it
        // showed before.
        b.cbSelect.setOnCheckedChangeListener(null)
        b.cbSelect.visibility = if (editMode) View.VISIBLE else View.GONE
        b.cbSelect.isChecked = item.isChecked
        b.cbSelect.setOnCheckedChangeListener { box, checked ->
            item.isChecked = checked
            listener.onSelectChanged(box, checked)
        }
        b.root.setOnClickListener {
            if (editMode) {
                b.cbSelect.toggle()
            } else {
                listener.onItemAction(it, item, getPosition(holder))
            }
        }
    }
}
