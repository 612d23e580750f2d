package home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.PrepareExamConfigApi
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.main.provider.PrepareExamConfigDataProvider
import iz.ServiceLocator

/**
 * The main screen's exam targets: the config from the server, and the label the user switched to.
 * A failed request leaves the last value in place.
 */
class MainPrepareExamViewModel(app: Application) : AndroidViewModel(app) {
    private val config = MutableLiveData<PrepareExamConfig>()
    private val labelConfig = MutableLiveData<PrepareExamConfig>()

    val configData: LiveData<PrepareExamConfig>
        get() = config

    val labelConfigData: LiveData<PrepareExamConfig>
        get() = labelConfig

    fun requestConfig() {
        ThreadPool.execute {
            runCatching { ServiceLocator.get(PrepareExamConfigDataProvider::class.java).config }
                .onSuccess { config.postValue(it) }
        }
    }

    fun selectLabel(labelId: String) {
        ThreadPool.execute {
            runCatching { PrepareExamConfigApi().selectLabel(labelId) }
                .onSuccess { labelConfig.postValue(it) }
        }
    }
}
