/*
 * Back-press handler that sets loadingLiveData to false, which DraftLogic's observer treats as
 * closing the draft panel and saving its content.
 */
package cn.selnotia.app.android.answer.logic

import androidx.activity.OnBackPressedCallback
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel

class DraftBackPressedCallback(
    private val viewModel: AnswerViewModel,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        viewModel.loadingLiveData.value = false
    }
}
