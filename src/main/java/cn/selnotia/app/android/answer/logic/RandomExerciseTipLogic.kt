/*
 * Shows a one-time notice on the random exercise screen, answer type 1, explaining that unanswered
 * questions are shown first and answered ones later.
 */
package cn.selnotia.app.android.answer.logic

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.selnotia.app.android.answer.AnswerActivity
import dialog.CommonDialog
import exercise.RandomExerciseHelper

class RandomExerciseTipLogic : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        val activity = owner as? AnswerActivity ?: return
        val viewModel = activity.viewModel
        if (viewModel.answerType != 1) {
            return
        }
        // 是否已经显示过
        if (!RandomExerciseHelper.hasShownTip(activity)) {
            // The tip is marked as shown before the dialog opens, so it will not appear again even
            // if the user dismisses it at once or the screen closes.
            RandomExerciseHelper.markShownTip(activity)
            // 显示提醒
            CommonDialog.DialogBuilder(activity)
                .setCancelable(true)
                .setTitle("温馨提示")
                .setMessage("在随机练习中，未做题将会优先展示，而已做题则会放在后面。")
                .setPositiveButton("我知道了", null)
                .setCanceledOnTouchOutside(false)
                .setCloseButton(false)
                .show()
        }
    }
}
