/*
 * Binds the rows of a course's video download picker against a map of download entries keyed by
 * video id. updateEntries replaces the whole map and updateEntry changes one record, and each
 * redraws the list. onBindViewHolder reads the map to choose each row's status text and whether
 * its tick can be used. The tick's state comes from the video's isSelect flag, which only the
 * onSelect callback can change.
 */
package binders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaCourseDownloadItemBinding
import cn.selnotia.app.android.model.entity.study.ChapterVideoEntity
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import courselist.VideoDownloadHelper
import download.ItemCategoryHolder
import me.drakeet.multitype.ItemViewBinder
import sz.FileSizeUtils

/**
 * A video row of the download picker: a video not yet downloaded can be ticked; one that is shows
 * its download state instead.
 */
class VideoItemBinder(
    private val activity: Activity,
    private val onSelect: (ChapterVideoEntity, Int) -> Unit,
) : ItemViewBinder<ChapterVideoEntity, VideoItemBinder.ViewHolder>() {

    class ViewHolder(val binding: SelnotiaCourseDownloadItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** The course's video downloads by video id. */
    private val entries = HashMap<Long, ItemCategoryHolder>()

    fun updateEntries(list: List<ItemCategoryHolder>) {
        entries.clear()
        list.forEach { entries[it.itemId] = it }
        adapter.notifyDataSetChanged()
    }

    fun updateEntry(entry: ItemCategoryHolder) {
        entries[entry.itemId] = entry
        // Redraws every row, because the binder does not track which position holds this video.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaCourseDownloadItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ChapterVideoEntity) {
        val b = holder.binding
        val entry = entries[item.videoId]
        b.name.text = item.name
        b.period.text = item.chapterDuration
        b.tvProgress.text = FileSizeUtils.format(VideoDownloadHelper.getVideoSize(item.video))
        // A missing entry, or any status not listed such as NONE, leaves the label blank.
        b.statusLabel.text = when (entry?.status) {
            DownloadItemStatus.DOWNLOADED -> "已下载"
            DownloadItemStatus.DOWNLOADING -> "下载中"
            DownloadItemStatus.WAITING -> "等待中"
            DownloadItemStatus.PAUSE -> "已暂停"
            DownloadItemStatus.FAILED -> "下载失败"
            else -> ""
        }
        // Only videos with a file and no download yet can be picked.
        val selectable = item.video != null && (entry == null || entry.status == DownloadItemStatus.NONE)
        // INVISIBLE keeps the check's space, so names line up across selectable and non-selectable
        // rows.
        b.ivCheck.visibility = if (selectable) View.VISIBLE else View.INVISIBLE
        b.ivCheck.isSelected = item.isSelect
        b.root.setOnClickListener {
            if (selectable) {
                // Taps on rows that cannot be picked do nothing. The position is read at tap time.
                onSelect(item, getPosition(holder))
            }
        }
    }
}
