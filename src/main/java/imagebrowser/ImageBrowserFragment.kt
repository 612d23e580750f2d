/*
 * Shows picture URLs from its arguments in a ViewPager, one zoomable page each, starting at the
 * index given to newInstance. Each page loads through Glide, tied to this fragment, and reveals
 * its error view if the load fails. Taps on the picture or on the error view reach the host
 * activity only when it implements OnImageClickListener.
 */
package imagebrowser

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import cn.selnotia.app.android.databinding.SelnotiaImageBroswerFragmentBinding
import cn.selnotia.app.android.databinding.SelnotiaItemImageDetailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Pictures full screen, one a page and zoomable, opening at initialIndex; a tap tells the host
 * (OnImageClickListener), a picture that fails to load shows the error view.
 */
class ImageBrowserFragment : Fragment() {

    interface OnImageClickListener {
        fun onImageClick(position: Int, itemView: View?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SelnotiaImageBroswerFragmentBinding.inflate(inflater, container, false)
        // A missing list gives zero pages rather than a crash.
        val images = requireArguments().getStringArrayList(EXTRA_IMAGES).orEmpty()
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = SelnotiaItemImageDetailBinding.inflate(LayoutInflater.from(container.context), container, false)
                // Starts hidden; only onLoadFailed below makes it visible.
                item.error.visibility = View.GONE
                Glide.with(this@ImageBrowserFragment).load(images[position]).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        item.error.visibility = View.VISIBLE
                        // Returning false lets Glide still pass the failure on to the target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) = false
                }).into(item.photoView)
                // The host is the activity, not a parent fragment; if it doesn't implement the
                // interface, taps do nothing.
                item.photoView.setOnPhotoTapListener { view, _, _ -> (activity as? OnImageClickListener)?.onImageClick(position, view) }
                item.error.setOnClickListener { (activity as? OnImageClickListener)?.onImageClick(position, it) }
                container.addView(item.root)
                // The page object is the root view itself, which isViewFromObject compares by
                // identity and destroyItem removes.
                return item.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        // Clamps the index to the existing pages: with 5 images, 9 becomes 4 and -1 becomes 0.
        // With no images, the upper bound is held at 0 so coerceIn still gets a valid range.
        binding.viewPager.currentItem = requireArguments().getInt(EXTRA_INDEX).coerceIn(0, (images.size - 1).coerceAtLeast(0))
        return binding.root
    }

    companion object {
        private const val EXTRA_IMAGES = "images"
        private const val EXTRA_INDEX = "index"

        @JvmStatic
        fun newInstance(images: List<String>, initialIndex: Int) = ImageBrowserFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(EXTRA_IMAGES, ArrayList(images))
                putInt(EXTRA_INDEX, initialIndex)
            }
        }
    }
}
