package fy

import cn.callalin.android.core.widget.StateLayout
import livedata.PlayResultState

/**
 * The StateLayout state that shows a load state.
 */
fun toLayoutState(state: PlayResultState?): Int = when (state) {
    is PlayResultState.LoadingState -> StateLayout.STATE_LOADING
    is PlayResultState.EmptyState -> StateLayout.STATE_EMPTY
    is PlayResultState.ErrorState -> StateLayout.STATE_ERROR
    is PlayResultState.FailedState -> StateLayout.STATE_NET_ERROR
    else -> StateLayout.STATE_CONTENT
}
