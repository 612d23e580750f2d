/*
 * Maps each subtype of the observed PlayResultState onto the matching StateLayout view, so a page
 * wires its state once and the layout follows every later change. The extension at the end lets
 * Kotlin callers write this on the LiveData itself.
 */
package state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import cn.callalin.android.core.widget.StateLayout
import livedata.PlayResultState

/**
 * Shows a page's load state in its StateLayout: loading, the content, empty, the server's error
 * or no network.
 */
object StateBinder {
    @JvmStatic
    fun bind(state: LiveData<out PlayResultState?>, owner: LifecycleOwner, layout: StateLayout) {
        state.observe(owner) {
            // A null state matches no branch, so the layout keeps whatever it showed last.
            when (it) {
                is PlayResultState.LoadingState -> layout.showLoading()
                is PlayResultState.SuccessState -> layout.showContent()
                is PlayResultState.EmptyState -> layout.showEmpty()
                is PlayResultState.ErrorState -> layout.showError()
                is PlayResultState.FailedState -> layout.showNetError()
            }
        }
    }
}

fun LiveData<out PlayResultState?>.bindStateLayout(owner: LifecycleOwner, layout: StateLayout) = StateBinder.bind(this, owner, layout)
