/*
 * Builds the reader's control overlay on top of a Toolbar: a title bar with a back icon, and three
 * tabs (outline, progress, settings) that each toggle one panel inside a shared container. Taps,
 * outline picks, seek bar moves and font size steps are handed to five optional listener
 * interfaces that the host assigns. The host passes the book and outline in through loadBook and
 * the reading position through setCurrentLocation. The outline list is built, or refreshed, only
 * when hidePanel runs after both have been given. A tab's selected flag and the panel index passed
 * to showPanel are changed together, so the visible panel follows the selected tab.
 */
package cn.selnotia.app.android.ebook.epubreader

import adapter.OutlineAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaEpubToolBarBinding
import cn.selnotia.app.android.widget.NodeSeekBar
import kotlin.jvm.JvmOverloads
import kotlin.math.ceil
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import reader.QuestionStateManager
import util.StatusBarUtils

class EpubToolbar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : Toolbar(context, attr) {

    /**
     * Backing fields for the public listener properties below; any of them may stay null, and then
     * that event is dropped.
     */
    private var dismissListener: DismissListener? = null
    private var closeListener: CloseListener? = null
    private var fontSizeListener: FontSizeListener? = null
    private var chapterChangedListener: ChapterChangedListener? = null
    private var progressListener: ProgressListener? = null
    private lateinit var publication: Publication
    private lateinit var outline: List<Pair<Int, Link>>
    /**
     * Inflated with no parent, so the init block has to set its layout params itself before adding
     * it.
     */
    private val binding = SelnotiaEpubToolBarBinding.inflate(LayoutInflater.from(context), null, false)
    private var outlineAdapter: OutlineAdapter? = null
    private var currentLocation: Locator? = null

    var onCloseListener: CloseListener?
        get() = closeListener
        set(value) {
            closeListener = value
        }

    var onDismissListener: DismissListener?
        get() = dismissListener
        set(value) {
            dismissListener = value
        }

    var onFontSizeChangedListener: FontSizeListener?
        get() = fontSizeListener
        set(value) {
            fontSizeListener = value
        }

    var onChapterChangedListener: ChapterChangedListener?
        get() = chapterChangedListener
        set(value) {
            chapterChangedListener = value
        }

    var onProgressChangedListener: ProgressListener?
        get() = progressListener
        set(value) {
            progressListener = value
        }

    init {
        // Clears whatever Toolbar added on its own, so the inflated root becomes the only child.
        removeAllViews()
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(binding.root)
        // Taps on the root that no child consumes ask the host to dismiss the overlay.
        binding.root.setOnClickListener {
            onDismissListener?.onDismiss()
        }
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        binding.titleBarContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        binding.titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        binding.titleBar.leftIcon.setOnClickListener {
            onCloseListener?.onClose()
        }
        // Tapping the container outside a panel's own views closes the open panel.
        binding.flContainer.setOnClickListener {
            hidePanel()
        }
        // Each tab flips its own state and clears the other two, so at most one tab is selected;
        // the index given to showPanel is the child order in flContainer: 0 outline, 1 progress, 2
        // settings.
        binding.flOutline.setOnClickListener {
            binding.flOutline.isSelected = !binding.flOutline.isSelected
            binding.flProgress.isSelected = false
            binding.flSetting.isSelected = false
            if (binding.flOutline.isSelected) {
                showPanel(0)
            } else {
                hidePanel()
            }
        }
        binding.flProgress.setOnClickListener {
            binding.flProgress.isSelected = !binding.flProgress.isSelected
            binding.flOutline.isSelected = false
            binding.flSetting.isSelected = false
            if (binding.flProgress.isSelected) {
                showPanel(1)
            } else {
                hidePanel()
            }
        }
        binding.flSetting.setOnClickListener {
            binding.flSetting.isSelected = !binding.flSetting.isSelected
            binding.flOutline.isSelected = false
            binding.flProgress.isSelected = false
            if (binding.flSetting.isSelected) {
                showPanel(2)
            } else {
                hidePanel()
            }
        }

        // The adapter only exists once loadBook has run, so publication is set here; items without
        // an href are ignored, and a null type becomes an empty string.
        binding.lvOutline.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            outlineAdapter?.run {
                val item = items()[position]
                val link = item.second
                val href = link.href
                val type = link.type ?: ""
                if (href != null) {
                    // An anchored href is located by its fragment, otherwise by the chapter start
                    if (href.indexOf("#") > 0) {
                        // The fragment keeps its '#', so "ch1.xhtml#sec2" yields "#sec2"; an href
                        // that starts with '#' fails the > 0 test and goes to the chapter-start
                        // branch.
                        val fragment = href.substring(href.indexOf('#'))
                        onChapterChangedListener?.onChapterChanged(
                            Locator(
                                href = href,
                                type = type,
                                title = QuestionStateManager.getChapterTitle(outline, href) ?: publication.metadata.title,
                                locations = Locator.Locations(
                                    fragments = listOf(fragment)
                                )
                            )
                        )
                    } else {
                        onChapterChangedListener?.onChapterChanged(
                            Locator(
                                href = href,
                                type = type,
                                title = QuestionStateManager.getChapterTitle(outline, href) ?: publication.metadata.title,
                                locations = Locator.Locations(
                                    progression = 0.0
                                )
                            )
                        )
                    }
                }
            }

        }
        binding.seekBarProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for every change, including values set through setProgress, so the label
                // always matches the bar.
                binding.tvProgress.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The host hears only when a drag ends, and the percent is divided by 100, so 37 is
            // sent as 0.37.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.toFloat()?.let {
                    onProgressChangedListener?.onProgressChanged(it / 100)
                }
            }

        })
        // The host is told first, then the label changes; sizes 0 to 5 each have a label, and any
        // other size gets the same label as 1.
        binding.seekBarFont.setOnSeekBarChangedListener(object : NodeSeekBar.SizeChangeListener {
            override fun onSizeChanged(size: Int) {
                onFontSizeChangedListener?.onFontSizeChanged(size)
                binding.tvSizeText.text = when (size) {
                    0 -> "A小号"
                    1 -> "A标准"
                    2 -> "A中等"
                    3 -> "A大号"
                    4 -> "A偏大"
                    5 -> "A特大"
                    else -> "A标准"
                }
            }
        })
        // The starting handle comes from the saved "fontSize" in the "org.readium.r2.settings"
        // preferences, with 1 when nothing is saved.
        binding.seekBarFont.setHandlePosition(
            context.getSharedPreferences(
                "org.readium.r2.settings",
                Context.MODE_PRIVATE
            ).getInt("fontSize", 1)
        )

    }

    /**
     * Only stored here; the outline picks it up at the next hidePanel.
     */
    fun setCurrentLocation(currentLocation: Locator?) {
        this.currentLocation = currentLocation
    }

    /**
     * Turns a fraction into a percent rounded up, so 0.371 becomes 37.1 and then 38.
     */
    fun setProgress(progress: Float) {
        binding.seekBarProgress.progress = ceil(progress * 100).toInt()
    }

    /**
     * Returns early until both the outline and a location are set; the first full call builds the
     * adapter, and later calls only push the new location and redraw.
     */
    private fun refreshOutline() {
        if (!this::outline.isInitialized) return
        val loc = currentLocation ?: return
        val finalOutlineAdapter = outlineAdapter
        if (finalOutlineAdapter == null) {
            // Starts at 0, so an outline whose first values are all 0 or below passes 0 as the
            // largest one.
            var maxPosition = 0
            outline.forEach { item ->
                if (item.first > maxPosition) {
                    maxPosition = item.first
                }
            }
            val loadedOutlineAdapter =
                OutlineAdapter(context, outline, maxPosition, loc)
            outlineAdapter = loadedOutlineAdapter
            binding.lvOutline.adapter = loadedOutlineAdapter
        } else {
            finalOutlineAdapter.updateLocator(loc)
            finalOutlineAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Only stores the values; once the adapter exists it is not rebuilt, so calling this again
     * does not change the listed items.
     */
    fun loadBook(publication: Publication, outline: List<Pair<Int, Link>>) {
        this.publication = publication
        this.outline = outline
    }

    /**
     * Shows the container and, among its children, only the one at index; any other index hides
     * them all.
     */
    private fun showPanel(index: Int) {
        binding.flContainer.visibility = View.VISIBLE
        binding.flContainer.children.forEachIndexed { _index, view ->
            view.visibility = if (index == _index) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }
    }

    /**
     * Clears all three tabs and refreshes the outline, so the list reflects the location at the
     * moment the panel closes.
     */
    fun hidePanel() {
        binding.flContainer.visibility = View.GONE
        binding.flOutline.isSelected = false
        binding.flProgress.isSelected = false
        binding.flSetting.isSelected = false
        refreshOutline()
    }

    interface ChapterChangedListener {
        fun onChapterChanged(locator: Locator)
    }

    interface CloseListener {
        fun onClose()
    }

    interface DismissListener {
        fun onDismiss()
    }

    interface FontSizeListener {
        fun onFontSizeChanged(size: Int)
    }

    interface ProgressListener {
        fun onProgressChanged(progress: Float)
    }

}
