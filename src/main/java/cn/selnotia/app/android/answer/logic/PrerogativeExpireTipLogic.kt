/*
 * Decides in onCreate whether to schedule the privilege expiry dialog. The answer type must be 16,
 * 15, 9 or 2. The intent must carry a granted, unexpired PrerogativeEntity under
 * "prerogative_info" with one to five days left. That type group must not have been reminded
 * already. Only when all of these hold is an ExpireTipRunnable posted with a 500 ms delay.
 */
package cn.selnotia.app.android.answer.logic

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.callalin.android.core.utils.ToastUtils
import oz.PrerogativeHelper

/**
 * 答题页特权过期提示逻辑
 *
 * 判断逻辑：
 * 1. 检查页面类型是否在适用范围内
 * 2. 检查特权是否即将过期（1-5天）
 * 3. 检查是否已弹窗（按类型区分）
 * 4. 延迟500ms弹窗
 */
class PrerogativeExpireTipLogic : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        val activity = owner as? AnswerActivity ?: return
        val viewModel = activity.viewModel

        val answerType = viewModel.answerType

        // 只在适用的页面类型显示
        if (answerType != 16 &&
            answerType != 15 &&
            answerType != 9 &&
            answerType != 2
        ) {
            return
        }

        // 直接从 Intent 获取特权信息
        val prerogativeInfo = (activity.intent.getSerializableExtra("prerogative_info") ?: return)
                as PrerogativeEntity

        // 未开启或已过期则不显示
        if (!prerogativeInfo.isGranted || prerogativeInfo.isExpired) return

        // 检查是否即将过期（1-5天）
        val daysUntilExpiry = PrerogativeHelper.getRemainingDays(prerogativeInfo.expiryTime)
        // For example, 3 remaining days continues, while 0 or 6 days returns here.
        if (daysUntilExpiry !in 1..5) return

        // 按页面类型分别判断是否已提示
        val shouldShowFirstType = (answerType == 16 ||
                answerType == 15)
        val shouldShowSecondType = (answerType == 9 ||
                answerType == 2)

        if (shouldShowFirstType &&
            PrerogativeHelper.isReminded(1, 1L)
        ) return

        if (shouldShowSecondType &&
            PrerogativeHelper.isReminded(6, 0L)
        ) return

        // 延迟显示弹窗
        ToastUtils.postDelayed(
            ExpireTipRunnable(
                activity,
                shouldShowFirstType,
                shouldShowSecondType,
                daysUntilExpiry,
                prerogativeInfo
            ),
            500L
        )
    }
}
