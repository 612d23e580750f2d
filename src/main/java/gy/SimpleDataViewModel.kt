package gy

import android.app.Application
import base.BaseViewModel
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cy.DataRequest
import livedata.LiveDataResource
import livedata.PlayResultState

/**
 * A page's one piece of data, loaded by the request it is given; each load replaces data and
 * reports its state in pageState.
 */
class SimpleDataViewModel<T>(app: Application) : BaseViewModel(app) {
    val data = LiveDataResource<T>()
    val pageState = LiveDataResource<PlayResultState>()
    private var request: DataRequest<T>? = null

    fun setRequest(request: DataRequest<T>) {
        this.request = request
    }

    fun loadData(showLoading: Boolean) {
        val request = request ?: return
        SimpleLoader<T>().setShowLoading(showLoading).loadTask { request.request() }.loadInto(data, pageState)
    }
}
