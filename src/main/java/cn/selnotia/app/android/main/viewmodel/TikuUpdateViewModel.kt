package cn.selnotia.app.android.main.viewmodel

import android.app.Application
import android.os.Bundle
import base.BaseViewModel
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.main.model.TikuLabelVersion
import cn.selnotia.app.android.main.model.TikuUpdateInfo
import cn.selnotia.app.android.model.entity.common.LabelItem
import iz.ServiceLocator
import livedata.LiveDataResource
import livedata.PlayResultState

/**
 * Asks whether the question banks of the user's labels have newer versions; updateList holds the
 * banks that have.
 */
class TikuUpdateViewModel(app: Application) : BaseViewModel(app) {
    val updateList = LiveDataResource<List<TikuUpdateInfo>>()
    val checkState = LiveDataResource<PlayResultState>()

    /**
     * versions: the version each label's bank has on the device, by label id; a label without
     * one counts as version 0.
     */
    fun checkUpdate(versions: Map<Long, Long>) {
        SimpleLoader<List<TikuUpdateInfo>>()
            .hideLoading()
            .loadTask {
                val provider = ServiceLocator.get(DataProvider::class.java)
                val labels = provider.getLabelList().map {
                    TikuLabelVersion().apply {
                        labelId = it.labelId
                        version = versions[it.labelId] ?: 0
                    }
                }
                provider.checkUpdate(labels).filter { it.isUpdate }
            }
            .loadInto(updateList, checkState)
    }

    /**
     * The app's own source of bank versions, looked up through ServiceLocator.
     */
    abstract class DataProvider(val args: Bundle) {
        abstract fun checkUpdate(labelId: Long, version: Long): TikuUpdateInfo

        abstract fun getLabelList(): List<LabelItem>

        abstract fun checkUpdate(labelVersions: List<TikuLabelVersion>): List<TikuUpdateInfo>
    }
}
