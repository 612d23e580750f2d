/*
 * Checks on a pool thread whether the user holds a right of a given type for a parameter, while a
 * loading dialog covers the request. Back through ToastUtils.post, a usable right goes to the
 * select listener; otherwise a dialog's buttons call the cancel or buy listener.
 */
package oz

import android.app.Activity
import api.PrerogativeApi
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import dialog.CommonDialog
import dialog.LoadingDialog

fun interface PrerogativeSelectListener {
    fun onSelected(prerogative: PrerogativeEntity)
}

fun interface PrerogativeCancelListener {
    fun onCancel(type: Int, param: Long)
}

fun interface PrerogativeBuyListener {
    fun onBuy(type: Int, param: Long, entity: PrerogativeEntity)
}

/**
 * Checks the user's right of a kind (type) to param: one in force is selected at once; else a
 * dialog offers to buy it (renew when expired) or to cancel.
 */
object PrerogativeDialog {
    @JvmStatic
    fun show(activity: Activity, type: Int, param: Long, select: PrerogativeSelectListener, cancel: PrerogativeCancelListener, buy: PrerogativeBuyListener) {
        val loading = LoadingDialog(activity)
        loading.showMessage(null)
        ThreadPool.execute {
            // Any failure of the request becomes null and ends in a load-failure toast, with no
            // listener called.
            val entity = runCatching { PrerogativeApi().getPrerogative(param, type) }.getOrNull()
            ToastUtils.post {
                loading.dismiss()
                when {
                    // A closing activity gets nothing: no toast, no dialog and no callback.
                    activity.isFinishing -> Unit
                    entity == null -> ToastUtils.showToast("加载失败，请稍后重试")
                    // Every other case opens the dialog. An expired entity takes the renewal
                    // message and button; one that is neither granted nor expired takes the
                    // open-now wording.
                    entity.isGranted && !entity.isExpired -> select.onSelected(entity)
                    else -> CommonDialog.DialogBuilder(activity)
                        .setTitle("温馨提示")
                        .setMessage(if (entity.isExpired) "您的${entity.name ?: "特权"}已过期，续费后可继续使用" else "开通${entity.name ?: "特权"}后即可使用")
                        .setNegativeButton("取消") { _, _ -> cancel.onCancel(type, param) }
                        .setPositiveButton(if (entity.isExpired) "立即续费" else "立即开通") { _, _ -> buy.onBuy(type, param, entity) }
                        .show()
                }
            }
        }
    }
}
