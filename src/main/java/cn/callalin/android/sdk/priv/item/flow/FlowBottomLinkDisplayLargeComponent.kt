/*
 * Renders a large flow ad with a title, description, label, a row of equal-width images, a
 * call-to-action link and a close icon. init finds the child views, fills them from adItemHandler
 * and the ad item, then registers a UI-config listener on UiConfigHub.MAIN. release frees the
 * image children and unregisters that listener. Colors and the close icon come from the display
 * config's uiConfig, which is applied in findViews, again at the end of updateUI, and on each
 * change the registry reports for this ad's request id.
 */
package cn.callalin.android.sdk.priv.item.flow

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

import app.marker.Marker

import cn.callalin.android.advert_sdk.R
import cn.callalin.android.sdk.advert.bean.AdItemImages
import cn.callalin.android.sdk.advert.view.AdImageView
import cn.callalin.android.sdk.priv.item.common.view.SmartImageView
import cn.callalin.android.sdk.priv.logic.stat.track.base.AsyncSimpleTrackTask
import cn.callalin.android.sdk.priv.logic.stat.track.base.OsTrackType

import dn.FlowUiConfig
import dn.QuestionStateManager

import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.StringUtils

import go.flowBottomLinkExtra

import hq.UiChangeListener
import hq.UiConfigHub
import hq.UiConfigRegistry

import on.AppHolder

import xn.ComponentParam

import yn.ComponentBase

@RestrictTo(RestrictTo.Scope.LIBRARY)
class FlowBottomLinkDisplayLargeComponent(param: ComponentParam) :
    ComponentBase(param) {

    /**
     * These stay null until findViews runs, and every use is a safe call, so a layout without one
     * of these ids just skips that part.
     */
    private var label: TextView? = null
    private var description: TextView? = null
    private var title: TextView? = null
    private var linkText: TextView? = null

    private var imagesContainer: LinearLayout? = null
    private var clickCTA: View? = null
    private var close: ImageView? = null
    private var divider: View? = null
    private var imageCover: View? = null

    /**
     * Restyles only when requestId matches this ad's logic model; if the ad or its model is null,
     * the change is ignored.
     */
    private val uiChangeListener = object : UiChangeListener {
        override fun onUiConfigChanged(requestId: Long, uiConfig: Marker) {
            param.ad()?.adLogicModel?.let { adLogicModel ->
                if (requestId == adLogicModel.requestId) {
                    updateByUiConfig(uiConfig)
                }
            }
        }
    }

    /**
     * Each cell has zero width and weight 1, so the cells split the container width equally; three
     * images each get a third of what the margins leave. setMargins takes pixels, so the margin is
     * 10 px.
     */
    private fun createImage(
        adItemImages: AdItemImages,
        marginRight: Boolean
    ): View {
        val context = param.view().context
        val imageView = SmartImageView(context)
        imageView.setOneShoot(param.displayConfig().isGifOneShoot)
        val layoutParams =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                setMargins(0, 0, if (marginRight) 10 else 0, 0)
            }
        imageView.layoutParams = layoutParams
        imageView.setAdItemImage(adItemImages)
        return imageView
    }

    private fun findViews() {
        param.view().setWillNotDraw(false)

        imageCover = param.view().findViewById(R.id.images_cover)
        divider = param.view().findViewById(R.id.divider)
        title = param.view().findViewById(R.id.title)
        imagesContainer = param.view().findViewById(R.id.images_container)
        close = param.view().findViewById(R.id.close)
        clickCTA = param.view().findViewById(R.id.clickCTA)
        description = param.view().findViewById(R.id.description)
        linkText = param.view().findViewById(R.id.linkText)
        label = param.view().findViewById(R.id.label)

        // Styles the view before updateUI fills in any content.
        updateByUiConfig(param.displayConfig().uiConfig)
    }

    /**
     * For a closeable ad, this loads res into the close icon, sizes it to 15 by 11 dp and makes a
     * tap close the ad. Otherwise it clears both the icon and its listener.
     */
    private fun setTagClose(@DrawableRes res: Int) {
        val showClose = param.ad()?.closeable ?: false
        var drawable: Drawable? = null
        val clickListener: View.OnClickListener? = if (showClose) {
            drawable = AppHolder.getApp().resources.getDrawable(res)
            drawable?.setBounds(
                0, 0, DimenUtils.dip2px(15f), DimenUtils.dip2px(
                    11f
                )
            )
            View.OnClickListener { adItemHandler?.closeAd(true) }
        } else {
            null
        }

        this.close?.setImageDrawable(drawable)
        this.close?.setOnClickListener(clickListener)
    }

    /**
     * The close icon is replaced only when closeIconRes is non-zero, so a zero keeps the icon set
     * earlier.
     */
    private fun updateByFlow2UIConfig(uiConfig: Marker?) {
        if (uiConfig == null || uiConfig !is QuestionStateManager) return
        imageCover?.background = ColorDrawable(uiConfig.imageCoverColor())
        divider?.setBackgroundColor(uiConfig.dividerColor())
        title?.setTextColor(uiConfig.titleColor())
        description?.setTextColor(uiConfig.descriptionColor())
        if (uiConfig.closeIconRes() != 0) {
            setTagClose(uiConfig.closeIconRes())
        }

        param.view().setBackgroundColor(uiConfig.backgroundColor())
    }

    private fun updateByFlowUIConfig(uiConfig: Marker?) {
        if (uiConfig == null || uiConfig !is FlowUiConfig) return
        imageCover?.background = ColorDrawable(uiConfig.imageCoverColor())
        divider?.setBackgroundColor(uiConfig.dividerColor())
        title?.setTextColor(uiConfig.titleColor())
        description?.setTextColor(uiConfig.descriptionColor())

        param.view().setBackgroundColor(uiConfig.backgroundColor())
    }

    /**
     * Both updaters run, and each returns early unless the config is its own type, so a config of
     * both types gets the FlowUiConfig colors last.
     */
    private fun updateByUiConfig(uiConfig: Marker?) {
        updateByFlow2UIConfig(uiConfig)
        updateByFlowUIConfig(uiConfig)
    }

    private fun updateUI() {
        param.view().visibility = View.VISIBLE

        title?.text = adItemHandler?.adTitle
        // A null or empty description hides the view instead of leaving a blank line.
        if (StringUtils.isNotEmpty(adItemHandler?.adDescription)) {
            description?.text = adItemHandler?.adDescription
        } else {
            description?.visibility = View.GONE
        }
        // Old cells are cleared first so that binding again does not stack new images after them.
        imagesContainer?.removeAllViews()
        label?.text = adItemHandler?.label ?: ""

        setTagClose(R.drawable.adsdk__ad_flow_bottom_link_close)

        // A null list adds nothing; with 3 images, indices 0 and 1 get the margin.
        val images = param.adItem()?.adItemLogicModel?.allImagesNoAvatar
        // Every image except the last gets a right margin
        images?.forEachIndexed { index, adItemImages ->
            imagesContainer?.addView(createImage(adItemImages, index != images.size - 1))
        }

        var cta: String? = adItemHandler?.getAdItem()?.flowBottomLinkExtra()?.ctaText

        // A missing or blank CTA from the ad item's extra falls back to a fixed text.
        if (cta.isNullOrBlank()) {
            cta = "点击查看详情"
        }
        linkText?.text = cta

        // A tap starts an async clickCTA track task and then fires the click statistic; with no
        // handler, nothing happens.
        clickCTA?.setOnClickListener {
            adItemHandler?.let {
                AsyncSimpleTrackTask(it.getAdItem(), OsTrackType.clickCTA).start()
                it.fireClickStatistic()
            }
        }

        // Replaces the listener from setTagClose only when the ad is closeable; a later
        // setTagClose from the UI config sets it again.
        if (param.ad()?.closeable ?: false) {
            close?.setOnClickListener {
                adItemHandler?.closeAd(true)
            }
        }

        // Applied last so that the config's colors and non-zero close icon replace the defaults
        // set above.
        updateByUiConfig(param.displayConfig().uiConfig)
    }

    /**
     * The views must be bound before updateUI fills them; the listener is registered after both,
     * so config callbacks find the views bound.
     */
    override fun init() {
        findViews()
        updateUI()
        UiConfigRegistry.register(UiConfigHub.MAIN, uiChangeListener)
    }

    /**
     * Child views that are AdImageView are released and the container emptied only when param is
     * not recycled; the listener is unregistered in either case.
     */
    override fun release() {
        super.release()
        imagesContainer?.let { container ->
            if (!param.isRecycled()) {
                (0 until container.childCount).map { container.getChildAt(it) }
                    .forEach {
                        (it as? AdImageView)?.release()
                    }
                imagesContainer?.removeAllViews()
            }
        }
        UiConfigRegistry.unregister(UiConfigHub.MAIN, uiChangeListener)
    }
}
