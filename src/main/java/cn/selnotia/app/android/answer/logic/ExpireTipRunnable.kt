/*
 * Runnable that shows the privilege expiry dialog on the answer screen after
 * PrerogativeExpireTipLogic posts it with a delay. It first records the reminder time under the
 * key pair for the page group that qualified, so that group is not prompted again. It then builds
 * a dialog with the remaining days highlighted and a renew button that opens the payment screen
 * for the privilege's goodsId.
 */
package cn.selnotia.app.android.answer.logic

import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.study.PayActivity
import dialog.CommonDialog
import oz.PrerogativeHelper
import sz.SpannableBuilder

/**
 * 过期提示弹窗执行任务
 */
class ExpireTipRunnable(
    private val activity: AnswerActivity,
    private val shouldShowFirstType: Boolean,
    private val shouldShowSecondType: Boolean,
    private val daysUntilExpiry: Int,
    private val prerogativeInfo: PrerogativeEntity
) : Runnable {
    override fun run() {
        // Because the runnable fires after a delay, a screen that is already finishing gets no
        // dialog and no saved reminder time.
        if (activity.isFinishing) return
        // 记录弹窗时间
        if (shouldShowFirstType) {
            // The pair (1, 1L) is the one PrerogativeExpireTipLogic checks for answer types 16 and
            // 15, and (6, 0L) is the one it checks for types 9 and 2.
            PrerogativeHelper.saveRemindTime(
                1,
                1L,
                System.currentTimeMillis()
            )
        } else if (shouldShowSecondType) {
            PrerogativeHelper.saveRemindTime(
                6,
                0L,
                System.currentTimeMillis()
            )
        }
        // 弹窗提示
        CommonDialog.DialogBuilder(activity)
            .setCancelable(true)
            .setTitle("温馨提示")
            .setMessage(
                SpannableBuilder()
                    .append("您的特权服务将于")
                    .appendWithColor(
                        "${daysUntilExpiry}天后",
                        activity,
                        R.color.selnotia__color_alert
                    )
                    .append("过期，之后将无法继续享受该产品的相关服务！")
            )
            .setNegativeButton("稍后再说", null)
            .setPositiveButton("立即续期") { dialog, which ->
                activity.startActivity(PayActivity.createIntent(
                    activity,
                    prerogativeInfo.goodsId
                ))
            }
            .setCanceledOnTouchOutside(false)
            .setCloseButton(false)
            .show()
    }
}
