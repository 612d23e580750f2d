/*
 * Runs an EPUB reader screen on top of the Readium EPUB activity, with a custom toolbar for font
 * size, chapter jumps and a book-wide progress slider. Chapter lengths come from the repository as
 * JSON and are laid end to end so that book progress and per-chapter progression can be converted
 * into each other. Each navigator location change saves the locator, moves the slider and
 * refreshes the chapter and page labels. A locator copied before a font-size change is held in
 * currentLocator until the matching page reloads, then used to scroll back. Each navigation call
 * also queues hiding the action bar on the main thread.
 */
package cn.selnotia.app.android.ebook.epubreader

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider

import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.ArchApp
import cn.selnotia.app.android.ebook.epubreader.model.EpubChapter
import cn.selnotia.app.android.ebook.viewmodel.EBookViewModel

import com.alibaba.fastjson.JSON
import com.noober.background.BackgroundLibrary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import org.readium.r2.navigator.Navigator
import org.readium.r2.navigator.epub.R2EpubActivity
import org.readium.r2.shared.ReadiumCSSName
import org.readium.r2.shared.publication.ContentLayout
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator

import org.readium.r2.navigator.Navigator.Listener as NavigatorListener
import org.readium.r2.navigator.pager.R2EpubPageFragment as EpubPageFragment
import reader.EpubBookStore
import reader.EpubReaderSettings
import reader.QuestionStateManager
import repository.EpubRepository
import sz.AnalyticsHelper
import sz.dpToPx
import sz.orDefault
import util.StatusBarUtils

/**
 * Serves as its own coroutine scope on the main dispatcher, so each launch here runs UI work on
 * the main thread; it also registers itself as the navigator listener.
 */
class EpubActivity : R2EpubActivity(), CoroutineScope, NavigatorListener {

    private lateinit var toolbar: EpubToolbar
    private lateinit var tvChapterPage: TextView
    private lateinit var tvChapterName: TextView
    /**
     * Assigned in onCreate; updateChapterInfo checks isInitialized before resolving a chapter
     * title from it.
     */
    private lateinit var outline: List<Pair<Int, Link>>
    private lateinit var epubReaderSettings: EpubReaderSettings
    private lateinit var viewModel: EBookViewModel

    /**
     * Each chapter gets cumulative start and end positions in onCreate; totalLength is the sum of
     * all chapter lengths and the denominator for slider progress.
     */
    private val chapters = mutableListOf<EpubChapter>()
    private var totalLength = 0

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Current locator, maybe not up-to-date with the fragment page
     */
    private var currentLocator: Locator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        BackgroundLibrary.inject(this)
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE
        StatusBarUtils.setLightMode(true, this)
        toolbar = findViewById(R.id.toolbar)
        tvChapterPage = findViewById(R.id.tv_chapter_page)
        tvChapterName = findViewById(R.id.tv_chapter_name)
        viewModel = ViewModelProvider(this, ArchApp.getViewModelFactory())[EBookViewModel::class.java]

        toolbar.onCloseListener = (object : EpubToolbar.CloseListener {
            override fun onClose() {
                onBackPressed()
            }
        })
        toolbar.onDismissListener = (object : EpubToolbar.DismissListener {
            override fun onDismiss() {
                toggleActionBar()
            }
        })
        toolbar.onFontSizeChangedListener = (object : EpubToolbar.FontSizeListener {
            override fun onFontSizeChanged(fontSize: Int) {
                // The page reloads after a font-size change, so the position is copied first and
                // onPageLoaded scrolls back to its progression.
                val locator = currentLocation.value
                if (locator != null) {
                    // keep a copy so the position can be restored once the page reloads
                    currentLocator = Locator.fromJSON(locator.toJSON())
                }
                epubReaderSettings.setFontSize(fontSize)
            }
        })
        toolbar.onChapterChangedListener = (object : EpubToolbar.ChapterChangedListener {
            override fun onChapterChanged(locator: Locator) {
                // When the current web view already shows the target resource, it scrolls inside
                // the page instead of navigating. For example, "text/ch3.xhtml#sec2" is trimmed to
                // "text/ch3.xhtml" for the comparison; a '#' at index 0 is not trimmed, because
                // the check is > 0.
                val webView = (adapter.getCurrentFragment() as? EpubPageFragment)?.webView()
                val progress = locator.locations.progression
                if (webView != null) {
                    var href = locator.href
                    if (href.indexOf("#") > 0) {
                        href = href.substring(0, href.indexOf("#"))
                    }
                    if (webView.resourceUrl?.endsWith(href).orDefault()) {
                        val targetPage = locator.locations.fragments.firstOrNull()
                        if (targetPage?.isNotEmpty() == true) {
                            // Drops the first character of the fragment before scrolling to that
                            // id.
                            val pageName = targetPage.substring(1)
                            webView.scrollToId(pageName)
                            toggleActionBar()
                            return
                        } else if (progress != null) {
                            webView.scrollToPosition(progress)
                            toggleActionBar()
                            return
                        }
                    }
                }
                // Reached when there is no web view, the resource differs, or there is neither a
                // fragment nor a progression.
                this@EpubActivity.go(locator, false) {}
                hideActionBar()
            }
        })
        toolbar.onProgressChangedListener = (object : EpubToolbar.ProgressListener {
            override fun onProgressChanged(progress: Float) {
                if (chapters.isEmpty()) {
                    return
                }
                // Picks the first chapter whose end progress is above the slider value; at exactly
                // 1F no end is strictly greater, so the last chapter is taken directly.
                val chapter =
                    if (progress == 1F) chapters.last() else chapters.firstOrNull {
                        progress < it.getEndProgress(
                            totalLength
                        )
                    }
                if (chapter != null) {
                    // In-chapter rate is the offset from the chapter's start progress, scaled to a
                    // truncated position count and divided by the chapter length. For example,
                    // with a start progress of 0.25 in a 400-long book, progress 0.5 gives 100, so
                    // a 300-long chapter gets a rate of about 0.333.
                    val rate =
                        progress.minus(chapter.getStartProgress(totalLength))
                            .times(totalLength)
                            .toInt().toDouble() / chapter.length
                    val webView = (adapter.getCurrentFragment() as? EpubPageFragment)?.webView()
                    // Nothing happens when there is no current web view or the chapter has no
                    // href.
                    if (webView != null) {
                        var href = chapter.href
                        if (href != null) {
                            if (href.indexOf("#") > 0) {
                                href = href.substring(0, href.indexOf("#"))
                            }
                            if (webView.resourceUrl?.endsWith(href).orDefault()) {
                                webView.scrollToPosition(rate)
                            } else {
                                // A different resource is opened at the computed progression; the
                                // go override then hides the action bar.
                                this@EpubActivity.go(
                                    Locator(
                                        href = chapter.href,
                                        type = chapter.type,
                                        title = this@EpubActivity.publication.metadata.title,
                                        locations = Locator.Locations(progression = rate)
                                    ),
                                    false
                                ) {}
                            }
                        }
                    }
                }
            }
        })
        // The outline has to exist before the toolbar loads the book, and before updateChapterInfo
        // can show titles.
        outline = QuestionStateManager.getOutline(publication)
        toolbar.loadBook(publication, outline)
        setSupportActionBar(toolbar)
        // receive the navigator callbacks
        listener = this

        // -1 is used when the intent carries no book id.
        val bookId = intent.getLongExtra("bookId", -1)
        this.bookId = bookId
        val chaptersEntity = EpubRepository.getChapters(this.bookId)
        totalLength = 0
        chaptersEntity?.chapters?.also {
            chapters.addAll(JSON.parseArray(it, EpubChapter::class.java))
        }
        // Lays chapters end to end. For example, lengths 100 and 300 give ranges 0–100 and 100–400
        // and a totalLength of 400.
        chapters.forEach {
            it.startPosition = totalLength
            totalLength += it.length
            it.endPosition = totalLength
        }

        val constraintView = findViewById<View>(R.id.constraint)
        resourcePager.offscreenPageLimit = 1
        // indexOfFirst yields -1 when no reading-order item matches the current href.
        currentPagerPosition = publication.readingOrder.indexOfFirst { it.href == currentLocation.value?.href }
        resourcePager.currentItem = currentPagerPosition
        // Pads the pager below the status bar plus 10dp, and pads the toolbar above the navigation
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(resourcePager) { v, insets ->
            v.updatePadding(
                top = insets.systemWindowInsetTop + 10.dpToPx(),
                bottom = 10.dpToPx()
            )
            toolbar.updatePadding(
                top = toolbar.paddingTop,
                bottom = insets.systemWindowInsetBottom
            )
            insets
        }
        if (
            publication.contentLayout.name != ContentLayout.CJK_VERTICAL.name
        ) {
            // only support scroll for cjk vertical
            publication.userSettingsUIPreset.remove(ReadiumCSSName.ref("scroll"))
        }

        // Built after the preset is pruned, so the removed scroll option is not part of these
        // settings.
        epubReaderSettings = EpubReaderSettings(preferences, this, publication.userSettingsUIPreset)
        epubReaderSettings.bind(resourcePager)
        constraintView.setBackgroundColor(epubReaderSettings.backgroundColor())
        resourcePager.setBackgroundColor(epubReaderSettings.backgroundColor())
        resourcePager.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        // At startup the bar is hidden without animation.
        hideActionBar(false)
        // Page counts are not shown here (showPage defaults to false); onPageLoaded shows them.
        currentLocation.observe(this) {
            if (it != null) {
                EpubBookStore.bookStore.saveLocator(bookId, it)
                syncProgress(it)
                updateChapterInfo(it)
            }
        }
        viewModel.prefetchEBook(bookId)
        // Restores a previously saved locator for this book, if the store has one.
        EpubBookStore.bookStore.getBook(bookId)
            ?.also {
                it.locator?.also { locator ->
                    go(locator, false) {}
                }
            }
        AnalyticsHelper.onEvent("电子书阅读-页面展现")
    }

    @Deprecated("Observe [currentLocator] instead")
    override fun onNavigatorLocatorChanged(navigator: Navigator?, locator: Locator) {
        super<NavigatorListener>.onNavigatorLocatorChanged(navigator, locator)
    }

    /**
     * The saved locator is used only when the loaded view is the current fragment's web view, so
     * loads of neighbouring pages (offscreen limit 1) do not clear it.
     */
    override fun onPageLoaded(view: WebView) {
        super.onPageLoaded(view)
        currentLocator?.also {
            it.locations?.progression?.also { rate ->
                val currentFragment =
                    adapter.getCurrentFragment() as? EpubPageFragment
                val readerWebView = currentFragment?.webView() ?: return@also
                if (readerWebView == view) {
                    currentLocator = null
                    readerWebView.scrollToPosition(rate)
                }
            }
        }
        // Refreshes the slider and labels, and shows the page count that onPageLoadStarted hid.
        currentLocation.value?.also {
            syncProgress(it)
            updateChapterInfo(it, true)
        }
    }

    override fun onPageLoadStarted(view: WebView) {
        tvChapterPage.visibility = View.GONE
    }

    /**
     * Matches the chapter by href with any fragment removed; if nothing matches, the slider is
     * left unchanged. For example, a chapter starting at 100 with length 300 at progression 0.5
     * gives (100 + 150) / 400 = 0.625.
     */
    private fun syncProgress(locator: Locator) {
        chapters.firstOrNull {
            val index = locator.href.indexOf('#')
            if (index >= 0) {
                it.href == locator.href.subSequence(0, index)
            } else {
                it.href == locator.href
            }
        }?.also {
            toolbar.setProgress(
                (it.startPosition + (it.length * (locator.locations.progression ?: 0.0)).toInt())
                    .toFloat() / totalLength
            )
        }
    }

    /**
     * The base toggle runs first, then the show/hide switch is queued on the main dispatcher.
     */
    override fun toggleActionBar() {
        super.toggleActionBar()
        launch {
            switchActionBar()
        }
    }

    /**
     * calculateCurrentItem is called before mCurItem is read; the shown page is capped at
     * numPages.
     */
    private fun updateChapterInfo(locator: Locator, showPage: Boolean = false) {
        if (this::outline.isInitialized) {
            tvChapterName.text = QuestionStateManager.getChapterTitle(outline, locator.href) ?: ""
        }
        val currentFragment =
            adapter.getCurrentFragment() as? EpubPageFragment
        val readerWebView = currentFragment?.webView()
        readerWebView?.also {
            it.calculateCurrentItem()
            tvChapterPage.text =
                "${minOf(it.mCurItem + 1, it.numPages)}/${it.numPages}"
            if (showPage) {
                tvChapterPage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * go, goForward and goBackward all return the base result unchanged and queue hiding the bar
     * afterwards.
     */
    override fun go(
        locator: Locator,
        animated: Boolean,
        completion: () -> Unit
    ): Boolean {
        val result = super.go(locator, animated, completion)
        launch {
            hideActionBar()
        }
        return result
    }

    override fun goForward(animated: Boolean, completion: () -> Unit): Boolean {
        val result = super.goForward(animated, completion)
        launch {
            hideActionBar()
        }
        return result
    }

    override fun goBackward(animated: Boolean, completion: () -> Unit): Boolean {
        val result = super.goBackward(animated, completion)
        launch {
            hideActionBar()
        }
        return result
    }

    /**
     * Before showing, passes the toolbar the current location and closes its panel, so the bar
     * opens with up-to-date state.
     */
    private fun showActionBar() {
        supportActionBar?.also {
            if (!it.isShowing) {
                it.setShowHideAnimationEnabled(true)
                toolbar.setCurrentLocation(currentLocation.value)
                toolbar.hidePanel()
                it.show()
            }
        }
    }

    /**
     * Hides the bar if it is showing; otherwise refreshes the toolbar the same way as
     * showActionBar and shows it.
     */
    private fun switchActionBar() {
        supportActionBar?.also {
            it.setShowHideAnimationEnabled(true)
            if (it.isShowing) {
                it.hide()
            } else {
                toolbar.setCurrentLocation(currentLocation.value)
                toolbar.hidePanel()
                it.show()
            }
        }
    }

    /**
     * Does nothing if the bar is already hidden; animated controls only the hide animation.
     */
    private fun hideActionBar(animated: Boolean = true) {
        supportActionBar?.also {
            if (it.isShowing) {
                it.setShowHideAnimationEnabled(animated)
                it.hide()
            }
        }
    }
}
