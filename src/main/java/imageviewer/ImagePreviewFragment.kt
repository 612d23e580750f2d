/*
 * Builds a ViewPager in code with one plain ImageView per URL from its arguments, each loaded
 * through Glide tied to this fragment. A click on a page reports its position to the host activity
 * when that activity implements OnBackListener; otherwise the click does nothing.
 */
package imageviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

/** Shows pictures full screen, one page each; a tap goes back through the host's OnBackListener. */
class ImagePreviewFragment : Fragment() {

    interface OnBackListener {
        fun onBackClicked(position: Int, view: View?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing list gives an empty pager.
        val urls = requireArguments().getStringArrayList(URLS).orEmpty()
        val pager = ViewPager(inflater.context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            // Each page's object is its ImageView, which isViewFromObject compares by identity and
            // destroyItem removes.
            override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(container.context).also { image ->
                Glide.with(this@ImagePreviewFragment).load(urls[position]).into(image)
                image.setOnClickListener { (activity as? OnBackListener)?.onBackClicked(position, it) }
                container.addView(image)
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        // No current item is set, so the pager opens on the first page.
        return pager
    }

    companion object {
        private const val URLS = "urls"

        @JvmStatic
        fun newInstance(urls: List<String>) = ImagePreviewFragment().apply {
            arguments = Bundle().apply { putStringArrayList(URLS, ArrayList(urls)) }
        }
    }
}
