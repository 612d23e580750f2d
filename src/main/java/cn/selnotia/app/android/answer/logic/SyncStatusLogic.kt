/*
 * Calls the view model's saveNote every time the answer screen reaches onStop, and the ?. call
 * skips this when the view model is null.
 */
package cn.selnotia.app.android.answer.logic

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.selnotia.app.android.answer.AnswerActivity

class SyncStatusLogic : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        val activity = owner as? AnswerActivity ?: return
        val viewModel = activity.viewModel
        viewModel?.saveNote()
    }
}
