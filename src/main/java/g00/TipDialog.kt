/*
 * Builds a full-screen tips pager inside a dialog. A PagerAdapter makes one page per tip, pairing
 * tips[i] with images[i]. An indicator is bound to the same pager, and a page-change listener
 * decides on each move whether the button is visible. The dialog window's own background is made
 * transparent, so the container's colour is the only fill.
 */
package g00

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaTipsDialogBinding
import cn.selnotia.app.android.databinding.SelnotiaTipsDialogItemBinding

/**
 * Tips shown once on a screen: one page per tip (its picture over its text). The last page shows
 * the button (when given a text), which closes the tips, as "跳过" does on any page.
 */
class TipDialog(activity: Activity, tips: Array<String>, images: IntArray, buttonText: String?, background: Int) :
    Dialog(activity, R.style.selnotia__dialog) {

    init {
        val binding = SelnotiaTipsDialogBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        binding.contentContainer.setBackgroundColor(background)
        // A ColorDrawable of colour 0 is fully transparent, so the background colour set just
        // above is what shows around the content.
        window?.setBackgroundDrawable(ColorDrawable(0))
        binding.pager.adapter = object : PagerAdapter() {
            // The page count follows tips alone, so images must hold at least as many entries, or
            // images[position] throws for the missing index.
            override fun getCount() = tips.size
            // Each page's key object is its own root view, so a view and its key are matched by
            // identity.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = SelnotiaTipsDialogItemBinding.inflate(LayoutInflater.from(container.context), container, false)
                item.image.setImageResource(images[position])
                item.title.text = tips[position]
                container.addView(item.root)
                return item.root
            }
            // Removes the same root view that instantiateItem returned as the key.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        binding.pagerIndicator.setViewPager(binding.pager)
        // This is evaluated on every page change. With a null buttonText the button stays gone on
        // every page; with 3 tips and a text it shows only at position 2.
        val showButton = { position: Int ->
            binding.button.visibility = if (buttonText != null && position == tips.size - 1) View.VISIBLE else View.GONE
        }
        binding.button.text = buttonText
        binding.button.setOnClickListener { dismiss() }
        binding.skip.setOnClickListener { dismiss() }
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showButton(position)
        })
        // ViewPager does not report its first page through onPageSelected, so the starting state
        // is set here; a single tip with a text shows the button at once.
        showButton(0)
    }
}
