/*
 * Redo button listener that forwards each click to the draft view's redo.
 */
package cn.selnotia.app.android.answer.logic

import android.view.View
import cn.selnotia.app.android.databinding.SelnotiaAnswerActivityBinding

class DraftRedoListener(
    private val binding: SelnotiaAnswerActivityBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.draft.redo()
    }
}
