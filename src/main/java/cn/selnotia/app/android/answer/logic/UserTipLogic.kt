/*
 * Shows a tips dialog once per tips key when an AnswerActivity is created, as a lifecycle
 * observer. It skips answer types 4, 5, 13 and 14, gets the key from ConfigProvider and uses a
 * preference flag so the dialog appears only once. It shows TipDialog only when the text and image
 * lists are non-empty and the same size.
 */
package cn.selnotia.app.android.answer.logic

import android.app.Dialog
import android.graphics.Color

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.model.dataprovider.ConfigProvider

import g00.TipDialog

import iz.ServiceLocator

import helper.PrefHelper

class UserTipLogic : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Owners other than AnswerActivity are ignored.
        val activity = owner as? AnswerActivity ?: return
        val viewModel = activity.viewModel
        val answerType = viewModel.answerType
        // These answer types never show the tips dialog
        if (answerType == 5
            || answerType == 4
            || answerType == 14
            || answerType == 13
        ) {
            return
        }
        val config = ServiceLocator.get(ConfigProvider::class.java)
        val tipsKey = config.getAnswerTipsKey(viewModel.labelId, answerType)
        if (tipsKey.isNullOrEmpty()) {
            return
        }
        // The flag defaults to true and is cleared before the lists are checked, so an empty or
        // mismatched pair still uses up the key.
        if (PrefHelper.getBoolean("pref_tips", tipsKey, true)) {
            PrefHelper.putBoolean("pref_tips", tipsKey, false)
        } else {
            return
        }
        var tips = config.answerTipsText(viewModel.labelId, answerType)
        var tipsImg = config.answerTipsImage(viewModel.labelId, answerType)
        if (tips.size != tipsImg.size || tips.isEmpty()) {
            return
        }
        // The button text is passed only when there is more than one tip.
        val dialog: Dialog = TipDialog(
            activity,
            tips,
            tipsImg,
            if (tips.size > 1) "开始答题" else null,
            Color.parseColor("#F1F6FD")
        )
        dialog.show()
    }
}
