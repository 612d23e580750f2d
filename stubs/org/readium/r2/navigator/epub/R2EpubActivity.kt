// Stand-in for Readium r2-navigator (not served): the EPUB reader activity. It opens the
// publication at publicationPath, shows its resources one page fragment each in the layout
// activity_r2_viewpager (the app gives it, with a resourcePager), pages through them and
// publishes the current position.
package org.readium.r2.navigator.epub

import android.content.SharedPreferences
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import org.readium.r2.navigator.Navigator
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter
import org.readium.r2.navigator.pager.R2ViewPager
import org.readium.r2.navigator.pager.R2WebView
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import java.io.File

open class R2EpubActivity : AppCompatActivity(), Navigator {
    lateinit var publication: Publication
    lateinit var resourcePager: R2ViewPager
    lateinit var adapter: R2PagerAdapter
    lateinit var preferences: SharedPreferences
    var bookId: Long = -1
    var currentPagerPosition: Int = 0
    var listener: Navigator.Listener? = null
    private val locator = MutableLiveData<Locator?>()
    private var pending: Locator? = null

    override val currentLocation: LiveData<Locator?>
        get() = locator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(resources.getIdentifier("activity_r2_viewpager", "layout", packageName))
        preferences = getSharedPreferences("org.readium.r2.settings", MODE_PRIVATE)
        val file = File(intent.getStringExtra("publicationPath")!!)
        val dir = File(cacheDir, "r2/" + file.nameWithoutExtension)
        publication = Publication.open(file, dir)
        resourcePager = findViewById(resources.getIdentifier("resourcePager", "id", packageName))
        // Each page loads straight from the unpacked files as a file URL: the resource's href
        // joined to the cache folder's path. Readium's activity instead loads resources from the
        // publication served over its local HTTP server.
        adapter = R2PagerAdapter(supportFragmentManager, publication.readingOrder.map { "file://" + dir.absolutePath + it.href })
        resourcePager.adapter = adapter
        resourcePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPagerPosition = position
                publish(0.0)
            }
        })
        publish(0.0)
    }

    /** The text size of the pages, in percent, from the saved font size (0 to 5). */
    fun textZoom(): Int = 80 + preferences.getInt("fontSize", 1) * 20

    /** A page began to load its resource. */
    open fun onPageLoadStarted(view: WebView) {}

    /** A page finished loading; a position asked for by go is applied now. */
    open fun onPageLoaded(view: WebView) {
        val web = view as? R2WebView ?: return
        val target = pending?.takeIf { web.resourceUrl?.endsWith(it.href) == true } ?: return
        pending = null
        val fragment = target.locations.fragments.firstOrNull()
        if (fragment != null) web.scrollToId(fragment.removePrefix("#")) else web.scrollToPosition(target.locations.progression ?: 0.0)
        publish(web.progression())
    }

    /** The reader's own bars; a tap in the middle of a page asks for them. */
    open fun toggleActionBar() {}

    override fun go(locator: Locator, animated: Boolean, completion: () -> Unit): Boolean {
        val index = publication.readingOrder.indexOfFirst { it.href == locator.href.substringBefore('#') }
        if (index < 0) return false
        pending = locator
        if (resourcePager.currentItem != index) {
            resourcePager.setCurrentItem(index, animated)
        } else {
            currentWebView()?.let { onPageLoaded(it) }
        }
        completion()
        return true
    }

    override fun goForward(animated: Boolean, completion: () -> Unit): Boolean = turn(1, animated, completion)

    override fun goBackward(animated: Boolean, completion: () -> Unit): Boolean = turn(-1, animated, completion)

    private fun turn(step: Int, animated: Boolean, completion: () -> Unit): Boolean {
        val web = currentWebView()
        if (web != null) {
            web.calculateCurrentItem()
            val page = web.mCurItem + step
            if (page in 0 until web.numPages) {
                web.mCurItem = page
                web.scrollTo(page * web.width, 0)
                publish(web.progression())
                completion()
                return true
            }
        }
        val next = resourcePager.currentItem + step
        if (next !in 0 until adapter.count) return false
        resourcePager.setCurrentItem(next, animated)
        completion()
        return true
    }

    private fun currentWebView(): R2WebView? = (adapter.getCurrentFragment() as? R2EpubPageFragment)?.webView()

    private fun publish(progression: Double) {
        val link = publication.readingOrder.getOrNull(currentPagerPosition) ?: return
        val value = Locator(link.href, link.type ?: "", link.title, Locator.Locations(progression = progression))
        locator.value = value
        listener?.onNavigatorLocatorChanged(this, value)
    }
}
