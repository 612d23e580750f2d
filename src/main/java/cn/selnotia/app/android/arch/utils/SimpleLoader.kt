/*
 * SimpleLoader runs one loading task and reports its outcome, with setters that each return the
 * loader so calls can be chained. loadTask must be set before load or loadInto is called. loadInto
 * passes the optional state LiveData and the showLoading flag to SpiderMan.loadOnThread. The task
 * itself runs inside a block given to ThreadPool.execute. It turns the result into a
 * PlayResultState, fires the matching callback, posts any data, and then posts the state.
 */
package cn.selnotia.app.android.arch.utils

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import loading.SpiderMan
import livedata.DataResult
import livedata.PlayResultState

class SimpleLoader<T> {

    private var onSuccess: ((T) -> Unit)? = null
    private var onError: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * This property is lateinit, so calling load before loadTask throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadTask: () -> T?

    private var showLoading: Boolean = true

    fun onError(block: () -> Unit): SimpleLoader<T> {
        this.onError = block
        return this
    }

    fun loadTask(block: () -> T?): SimpleLoader<T> {
        this.loadTask = block
        return this
    }

    fun onSuccess(block: (T) -> Unit): SimpleLoader<T> {
        this.onSuccess = block
        return this
    }

    fun onCancel(block: () -> Unit): SimpleLoader<T> {
        this.onCancel = block
        return this
    }

    fun hideLoading(): SimpleLoader<T> {
        this.showLoading = false
        return this
    }

    fun setShowLoading(show: Boolean): SimpleLoader<T> {
        this.showLoading = show
        return this
    }

    @MainThread
    fun load() {
        // A plain load posts nothing to LiveData, so results reach the caller only through the
        // callbacks.
        loadInto(null, null)
    }

    @MainThread
    fun loadInto(
        dataLive: MutableLiveData<T>?,
        dataState: MutableLiveData<PlayResultState>? = null
    ) {
        SpiderMan.loadOnThread(dataState, showLoading) {
            ThreadPool.execute {
                // Whatever the task returns or throws is wrapped in a DataResult, and
                // PlayResultState.from then picks the branch below.
                val result = DataResult.runCatching { loadTask() }
                val state = PlayResultState.from(result)
                when (state) {
                    is PlayResultState.SuccessState -> {
                        val data = result.data
                        // A success is expected to carry non-null data, because the !! throws
                        // otherwise. The callback runs on the ThreadPool thread and is not posted
                        // to the main thread.
                        onSuccess?.invoke(data!!)
                        dataLive?.postValue(data)
                    }
                    is PlayResultState.ErrorState -> onError?.invoke()
                    // A load that could not reach the server is reported through the cancel callback
                    is PlayResultState.FailedState -> onCancel?.invoke()
                }
                // The state is posted after the callback and the data, whichever branch ran.
                dataState?.postValue(state)
            }
        }
    }
}
