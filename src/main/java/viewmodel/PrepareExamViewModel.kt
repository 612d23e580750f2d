/*
 * Loads the user's exam-target config and the list of target labels in one loader task, then posts
 * each into its own LiveData and posts the load progress into a state LiveData. Saving sends a
 * city code and label ids, then publishes the returned config and its own state. The data cache
 * keeps the label list as JSON text under one key, so after the first load the labels come from
 * the cache. The config is fetched from the API on every load.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.PrepareExamConfigApi
import cache.DataCache
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.model.entity.common.LabelItem
import com.alibaba.fastjson.JSON
import livedata.PlayResultState

/**
 * The exam-target screen: the user's config and the tree of all targets (selected flags set by the
 * server), and saving a new choice.
 */
class PrepareExamViewModel(app: Application) : AndroidViewModel(app) {
    private val loadState = MutableLiveData<PlayResultState>()
    private val config = MutableLiveData<PrepareExamConfig>()
    private val labels = MutableLiveData<List<LabelItem>>()
    private val saveState = MutableLiveData<PlayResultState>()
    private val savedConfig = MutableLiveData<PrepareExamConfig>()

    /**
     * Unlike the other getters, this one hands out the load state as mutable LiveData.
     */
    fun getLoadState(): MutableLiveData<PlayResultState> = loadState
    fun getConfig(): LiveData<PrepareExamConfig> = config
    fun getLabels(): LiveData<List<LabelItem>> = labels
    fun getSaveState(): LiveData<PlayResultState> = saveState
    fun getSavedConfig(): LiveData<PrepareExamConfig> = savedConfig

    fun load() {
        SimpleLoader<Pair<PrepareExamConfig, List<LabelItem>>>()
            .loadTask {
                val api = PrepareExamConfigApi()
                val cache = DataCache.instance
                // The screen changes the items it is given, so the cache keeps the answer as text.
                val text = cache.get<String>(KEY_LABELS) ?: JSON.toJSONString(api.getLabels()).also { cache.put(KEY_LABELS, it) }
                // The labels are parsed from text again on each load, so every load yields new
                // label objects.
                Pair(api.prepareExamConfig(), JSON.parseArray(text, LabelItem::class.java))
            }
            .onSuccess {
                config.postValue(it.first)
                labels.postValue(it.second)
            }
            .loadInto(null, loadState)
    }

    /**
     * The city code and the label ids are sent as given. The returned config goes to savedConfig
     * and the progress goes to saveState.
     */
    fun save(cityCode: String, labelIds: String) {
        SimpleLoader<PrepareExamConfig>()
            .loadTask { PrepareExamConfigApi().save(cityCode, labelIds) }
            .hideLoading()
            .loadInto(savedConfig, saveState)
    }

    companion object {
        private const val KEY_LABELS = "prepare_exam_labels"
    }
}
