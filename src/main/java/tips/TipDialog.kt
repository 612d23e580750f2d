/*
 * Shows a paged guide in a dialog with the given background behind its content. The constructor
 * gives the pager an adapter with one page per title, with images matched to titles by position.
 * The indicator and skip button appear only with two or more pages, and the main button steps
 * through the pages and closes on the last.
 */
package tips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaTipsDialogBinding
import cn.selnotia.app.android.databinding.SelnotiaTipsDialogItemBinding

/**
 * A guide of one or more pages, each a picture over a line of text; the button pages on and closes
 * on the last page, skip closes at once.
 */
class TipDialog(
    context: Context,
    private val titles: Array<String>,
    private val images: IntArray,
    buttonText: String,
    backgroundColor: Int,
) : AppCompatDialog(context, R.style.selnotia__dialog) {

    private val binding = SelnotiaTipsDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.contentContainer.setBackgroundColor(backgroundColor)
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount() = titles.size

            // Each page is keyed by its own root view, which instantiateItem returns, so
            // destroyItem can cast obj back to a View and remove it.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = SelnotiaTipsDialogItemBinding.inflate(LayoutInflater.from(container.context), container, false)
                item.title.text = titles[position]
                // getOrNull lets images be shorter than titles: a page without an image keeps the
                // image view as inflated instead of throwing.
                images.getOrNull(position)?.let { item.image.setImageDrawable(ContextCompat.getDrawable(container.context, it)) }
                container.addView(item.root)
                return item.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        binding.pagerIndicator.setViewPager(binding.pager)
        binding.pagerIndicator.visibility = if (titles.size > 1) View.VISIBLE else View.GONE
        binding.skip.visibility = if (titles.size > 1) View.VISIBLE else View.GONE
        binding.skip.setOnClickListener { dismiss() }
        binding.button.text = buttonText
        binding.button.setOnClickListener {
            // With three titles, pages 0 and 1 step forward (currentItem < 2) and page 2
            // dismisses; with one title, or none (0 < -1 is false), the first tap dismisses.
            if (binding.pager.currentItem < titles.size - 1) binding.pager.currentItem++ else dismiss()
        }
    }
}
