/*
 * Close-button listener that sets loadingLiveData to false, the same signal the back-press
 * callback sends to hide and save the draft.
 */
package cn.selnotia.app.android.answer.logic

import android.view.View
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel

class DraftCloseListener(
    private val viewModel: AnswerViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.loadingLiveData.value = false
    }
}
