/*
 * Helpers for result screens: a division that yields 0 for a zero divisor, drawing a laid-out view
 * into a bitmap, and a dialog that previews a bitmap and shares it. The dialog closes as soon as a
 * channel is tapped, and it hands the bitmap to the share manager. The outcome then goes to a
 * Callback, whose default methods show a toast.
 */
package helper

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.share.refactor.ShareChannel
import cn.callalin.android.share.refactor.ShareListener
import cn.callalin.android.share.refactor.ShareManager
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResourceFactory
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaSharePreviewDialogBinding

/** this / by, 0 when by is 0. */
fun Number.divide(by: Number): Double = if (by.toDouble() == 0.0) 0.0 else toDouble() / by.toDouble()

/** Draws the laid-out view into a bitmap, at most maxHeight pixels high; null when it has no size. */
fun View.captureView(maxHeight: Int): Bitmap? {
    // A view that has not been laid out yet has a width or height of 0, so there is nothing to
    // draw.
    if (width <= 0 || height <= 0) return null
    // Only the height is clipped. A 1080x5000 view with maxHeight 2000 gives a 1080x2000 bitmap
    // holding the view's top part, since drawing starts at the canvas origin.
    val bitmap = Bitmap.createBitmap(width, minOf(height, maxHeight), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** Shows a picture to share (a result card) and shares it to the channel the user taps. */
class ShareDialog(context: Context, private val bitmap: Bitmap, private val callback: Callback) : Dialog(context, R.style.selnotia__dialog) {

    /** Hears how the share ended; by default tells the user. */
    open class Callback {
        open fun onShared(channel: ShareChannel) = ToastUtils.showToast("分享成功")
        open fun onFailed(channel: ShareChannel) = ToastUtils.showToast("分享失败")
    }

    init {
        val binding = SelnotiaSharePreviewDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.ivPreview.setImageBitmap(bitmap)
        val channels = binding.shareChannelLayout
        // Each of the four channel views in the included layout is tied to one share channel, and
        // a tap on it calls share with that channel.
        mapOf(channels.selnotiaShareWeixin to ShareChannel.WEIXIN, channels.selnotiaShareMoment to ShareChannel.WEIXIN_MOMENT,
            channels.selnotiaShareQq to ShareChannel.QQ, channels.selnotiaShareQzone to ShareChannel.QQ_ZONE).forEach { (view, channel) ->
            view.setOnClickListener { share(channel) }
        }
    }

    private fun share(channel: ShareChannel) {
        // The preview is dismissed before the share starts, so the share flow runs with the dialog
        // already gone.
        dismiss()
        ShareManager.getInstance().share(ShareManager.Params("selnotia-result").setShareChannel(channel)
            .setShareResource(ShareResourceFactory.fromBitmap(bitmap)), object : ShareListener {
            override fun onComplete(params: ShareManager.Params, result: ShareResult?) = callback.onShared(channel)
            override fun onFail(params: ShareManager.Params, errorCode: Int, cause: Throwable?) = callback.onFailed(channel)
            // A cancelled share reaches neither callback method, so no toast appears for it.
            override fun onCancel(params: ShareManager.Params) {}
        })
    }
}
