/*
 * Backs the e-book outline list, where each entry is a depth paired with a Readium link. Each row
 * is indented by its depth and flagged when its link points into the same resource as the stored
 * locator. updateLocator only replaces that locator, so rows show the new position only when they
 * are next drawn.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import cn.selnotia.app.android.databinding.SelnotiaEpubOutlineItemBinding
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator

/**
 * The outline of the e-book reader: one row an entry, indented by its depth (up to maxDepth), the
 * chapter being read marked.
 */
class OutlineAdapter(
    private val context: Context,
    private val outline: List<Pair<Int, Link>>,
    private val maxDepth: Int,
    private var locator: Locator,
) : BaseAdapter() {

    fun items(): List<Pair<Int, Link>> = outline

    fun updateLocator(locator: Locator) {
        this.locator = locator
    }

    override fun getCount(): Int = outline.size

    override fun getItem(position: Int): Any = outline[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The binding is kept in the row's tag, so a recycled row skips inflation and reuses its
        // views.
        val binding = (convertView?.tag as? SelnotiaEpubOutlineItemBinding)
            ?: SelnotiaEpubOutlineItemBinding.inflate(LayoutInflater.from(context), parent, false).also { it.root.tag = it }
        val (depth, link) = outline[position]
        // Left padding is 16dp plus 16dp per level, with the depth capped at maxDepth. For
        // example, depth 3 with maxDepth 2 gives 48dp, which is 96px at density 2.0.
        val padding = (16 + 16 * depth.coerceAtMost(maxDepth)) * context.resources.displayMetrics.density
        binding.root.setPadding(padding.toInt(), binding.root.paddingTop, binding.root.paddingRight, binding.root.paddingBottom)
        binding.tvName.text = link.title ?: link.href
        // Anything after '#' is dropped on both sides, so every entry inside the file being read
        // is marked, not only the exact anchor.
        val current = link.href.substringBefore('#') == locator.href.substringBefore('#')
        binding.tvName.isSelected = current
        binding.ivFlag.visibility = if (current) View.VISIBLE else View.INVISIBLE
        return binding.root
    }
}
