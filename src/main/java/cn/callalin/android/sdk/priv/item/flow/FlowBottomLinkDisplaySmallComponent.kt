/*
 * Renders a small flow ad with one image, a title, description, label, a call-to-action link and a
 * close control. init binds the views, fills them from adItemHandler and the ad item, then
 * registers a listener on UiConfigHub.MAIN that restyles the view only for this ad's request id.
 * release frees the image view and unregisters that listener. Colors and the close icon come from
 * the display config, which is applied in findViews, again at the end of updateUI, and on each
 * matching change.
 */
package cn.callalin.android.sdk.priv.item.flow

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

import app.marker.Marker

import cn.callalin.android.advert_sdk.R
import cn.callalin.android.sdk.advert.view.AdImageView
import cn.callalin.android.sdk.priv.logic.stat.track.base.AsyncSimpleTrackTask
import cn.callalin.android.sdk.priv.logic.stat.track.base.OsTrackType

import dn.FlowUiConfig
import dn.QuestionStateManager

import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.StringUtils

import go.defaultCtaText
import go.flowBottomLinkExtra

import hq.UiChangeListener
import hq.UiConfigHub
import hq.UiConfigRegistry

import on.AppHolder

import xn.ComponentParam

import yn.ComponentBase

@RestrictTo(RestrictTo.Scope.LIBRARY)
class FlowBottomLinkDisplaySmallComponent(param: ComponentParam) :
    ComponentBase(param) {

    /**
     * These are null until findViews runs; every access is a safe call, so an id missing from the
     * layout leaves that part untouched.
     */
    private var label: TextView? = null
    private var description: TextView? = null
    private var title: TextView? = null
    private var linkText: TextView? = null
    private var imageView: AdImageView? = null

    private var clickCTA: View? = null
    private var close: ImageView? = null
    private var closeLayout: View? = null
    private var divider: View? = null
    private var imageCover: View? = null

    /**
     * Ignores changes for other request ids, and ignores all of them when the ad or its logic
     * model is null.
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

    private fun findViews() {
        // Clears the will-not-draw flag so the root view's onDraw is called.
        param.view().setWillNotDraw(false)
        imageCover = param.view().findViewById(R.id.images_cover)
        imageView = param.view().findViewById(R.id.imageView)
        divider = param.view().findViewById(R.id.divider)
        title = param.view().findViewById(R.id.title)
        close = param.view().findViewById(R.id.close)
        clickCTA = param.view().findViewById(R.id.clickCTA)
        closeLayout = param.view().findViewById(R.id.closeLayout)
        description = param.view().findViewById(R.id.description)
        linkText = param.view().findViewById(R.id.linkText)
        label = param.view().findViewById(R.id.label)

        updateByUiConfig(param.displayConfig().uiConfig)
    }

    /**
     * For a closeable ad, this sets the res icon at 15 by 11 dp with a tap that closes the ad.
     * Otherwise it removes both the icon and the listener.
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
     * The close icon changes only for a non-zero closeIconRes; the root background is set last.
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
     * Each updater returns unless the config is its own type, so a config of both types ends with
     * the FlowUiConfig colors.
     */
    private fun updateByUiConfig(uiConfig: Marker?) {
        updateByFlow2UIConfig(uiConfig)
        updateByFlowUIConfig(uiConfig)
    }

    private fun updateUI() {
        param.view().visibility = View.VISIBLE

        title?.text = adItemHandler?.adTitle
        // An empty or null description hides the view instead of showing blank text.
        if (StringUtils.isNotEmpty(adItemHandler?.adDescription)) {
            description?.text = adItemHandler?.adDescription
        } else {
            description?.visibility = View.GONE
        }
        label?.text = adItemHandler?.label ?: ""

        // Only the first image is shown; an empty or null list passes a null URL.
        val image =
            param.adItem()?.adItemLogicModel?.allImagesNoAvatar?.firstOrNull()?.image
        imageView?.setImageByUrl(image)

        var cta: String? = adItemHandler?.getAdItem()?.flowBottomLinkExtra()?.ctaText

        // A blank or missing CTA text falls back to defaultCtaText().
        if (cta.isNullOrBlank()) {
            cta = defaultCtaText()
        }
        linkText?.text = cta

        // A tap starts an async clickCTA track task, then fires the handler's click statistic;
        // with no handler, it does nothing.
        clickCTA?.setOnClickListener {
            adItemHandler?.let {
                AsyncSimpleTrackTask(it.getAdItem(), OsTrackType.clickCTA).start()
                it.fireClickStatistic()
            }
        }

        // Close taps are also taken on the whole close layout when the ad is closeable.
        if (param.ad()?.closeable ?: false) {
            closeLayout?.setOnClickListener {
                adItemHandler?.closeAd(true)
            }
        }

        // Applied last so the config's colors and close icon override the defaults set above.
        updateByUiConfig(param.displayConfig().uiConfig)
    }

    /**
     * Views are bound and filled before the listener is registered, so config callbacks never meet
     * unbound views.
     */
    override fun init() {
        findViews()
        updateUI()
        UiConfigRegistry.register(UiConfigHub.MAIN, uiChangeListener)
    }

    /**
     * Frees the single image view, then drops the listener that was registered in init.
     */
    override fun release() {
        super.release()
        imageView?.release()
        UiConfigRegistry.unregister(UiConfigHub.MAIN, uiChangeListener)
    }
}
