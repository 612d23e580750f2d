/*
 * Exposes two LiveData that the mine page observes, and fills them through SimpleLoader. The
 * loader runs the provider's getLabelList and delivers the labels to labelList and the progress to
 * loadState.
 */
package cn.solvotra.android.edu.mine

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.main.provider.MineDataProvider
import cn.selnotia.app.android.model.entity.common.LabelItem
import iz.ServiceLocator
import livedata.PlayResultState

/**
 * The mine page's exam targets, from MineDataProvider; a refresh shows the loading state.
 */
class QuestionStateManager(app: Application) : AndroidViewModel(app) {
    private val loadState = MutableLiveData<PlayResultState>()
    private val labelList = MutableLiveData<List<LabelItem>>()

    fun getLoadState(): MutableLiveData<PlayResultState> = loadState

    fun getLabelList(): LiveData<List<LabelItem>> = labelList

    /**
     * refresh only decides whether the loading state is shown. Each call builds a new loader, and
     * the provider is looked up only when the task runs.
     */
    fun loadLabels(refresh: Boolean) {
        SimpleLoader<List<LabelItem>>()
            .loadTask { ServiceLocator.get(MineDataProvider::class.java).getLabelList() }
            .setShowLoading(refresh)
            .loadInto(labelList, loadState)
    }
}
