/*
 * Binds each playback option to a centred TextView built in code. The row shows the option's name,
 * passed through the name mapper when one is set, in blue when the option is selected and white
 * otherwise. The mapper and the close listener are plain fields that are read when a row binds or
 * is tapped, so they should be set before the list binds. A tap reports the bound option to
 * whichever listener is set at that moment.
 */
package video

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.player.SelnotiaPlayerView.PlaybackOption
import me.drakeet.multitype.ItemViewBinder

/**
 * A row of the player's option panel (a speed or a definition); the selected one is highlighted and
 * a tap hands the option to the close listener.
 */
class OptionSelector : ItemViewBinder<PlaybackOption, OptionSelector.ViewHolder>() {

    fun interface DefinitionNameMapper {
        fun map(name: String?): String?
    }

    fun interface OnOptionCloseListener {
        fun onOptionClose(option: PlaybackOption)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var nameMapper: DefinitionNameMapper? = null
    private var closeListener: OnOptionCloseListener? = null

    fun setNameMapper(mapper: DefinitionNameMapper?) {
        nameMapper = mapper
    }

    fun setOnOptionCloseListener(listener: OnOptionCloseListener?) {
        closeListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 16f
            // The padding is 12 dp turned into pixels, so on a screen of density 2 it is 24 px on
            // every side.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PlaybackOption) {
        // When there is no mapper, or the mapper returns null, the raw option name is shown.
        holder.textView.text = nameMapper?.map(item.name) ?: item.name
        holder.textView.setTextColor(if (item.isSelected) Color.rgb(0x3D, 0x7E, 0xFF) else Color.WHITE)
        holder.textView.setOnClickListener { closeListener?.onOptionClose(item) }
    }
}
