package loading

import androidx.lifecycle.MutableLiveData
import livedata.PlayResultState

/**
 * Starts a load: sets its state to loading (when the page shows loading) and runs it.
 */
object SpiderMan {
    @JvmStatic
    fun loadOnThread(state: MutableLiveData<PlayResultState>?, showLoading: Boolean, block: () -> Unit) {
        if (showLoading) state?.value = PlayResultState.loading()
        block()
    }
}
