/*
 * Click listener that clears the draft view held by the activity's view binding.
 */
package cn.selnotia.app.android.answer.logic

import android.view.View
import cn.selnotia.app.android.databinding.SelnotiaAnswerActivityBinding

class DraftClearListener(
    private val binding: SelnotiaAnswerActivityBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        binding.draft.clear()
    }
}
