/*
 * Shows a toast for each of the three ways a share can end: success, failure or cancel.
 */
package support

import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult
import cn.callalin.android.share.refactor.ShareListener
import cn.callalin.android.share.refactor.ShareManager

/**
 * Tells the user how a share ended.
 */
class DefaultShareListener : ShareListener {
    override fun onComplete(params: ShareManager.Params, result: ShareResult?) {
        ToastUtils.showToast("分享成功")
    }

    override fun onFail(params: ShareManager.Params, errorCode: Int, cause: Throwable) {
        // The cause's message is appended to the failure text, so the user sees why it failed.
        ToastUtils.showToast("分享失败：" + cause.message)
    }

    override fun onCancel(params: ShareManager.Params) {
        ToastUtils.showToast("分享已取消")
    }
}
