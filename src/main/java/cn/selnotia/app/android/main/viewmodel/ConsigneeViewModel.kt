/*
 * Exposes the address list, load state, saved address and red-dot flag as read-only LiveData over
 * private LiveDataResource holders. Each request runs through a SimpleLoader, which loads a
 * ConsigneeApi call into a result holder and a state holder. Saving (add or update) and the
 * default and delete actions all reload the red-dot flag on success, so the flag follows the
 * changed set of addresses.
 */
package cn.selnotia.app.android.main.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import api.ConsigneeApi
import base.BaseViewModel
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity
import livedata.LiveDataResource
import livedata.PlayResultState

/**
 * The user's shipping addresses: the list, saving one, the actions on one, and whether an order
 * still waits for an address (the mine tab's red dot).
 */
class ConsigneeViewModel(app: Application) : BaseViewModel(app) {
    private val list = LiveDataResource<List<ConsigneeEntity>>()
    private val loadState = LiveDataResource<PlayResultState>()
    private val actionState = LiveDataResource<PlayResultState>()
    private val saved = LiveDataResource<ConsigneeEntity>()
    /**
     * state is fed only by save and actionState only by act, so screens watch state for saves and
     * actionState for default and delete.
     */
    val state = LiveDataResource<PlayResultState>()
    val redDotData = LiveDataResource<Boolean>()

    fun consigneeList(): LiveData<List<ConsigneeEntity>> = list

    fun loadState(): LiveData<PlayResultState> = loadState

    fun actionState(): LiveData<PlayResultState> = actionState

    fun savedConsignee(): LiveData<ConsigneeEntity> = saved

    fun getNeedComplete(): LiveData<Boolean> = redDotData

    @JvmOverloads
    fun loadData(showLoading: Boolean = true) {
        SimpleLoader<List<ConsigneeEntity>>().setShowLoading(showLoading)
            .loadTask { ConsigneeApi().list() }
            .loadInto(list, loadState)
    }

    /**
     * Whether an order needs an address the user has not given yet.
     */
    fun loadConsignee() {
        // With no state holder and the loading hidden, this check runs silently; only redDotData
        // receives the Boolean.
        SimpleLoader<Boolean>().hideLoading().loadTask { ConsigneeApi().needComplete() }.loadInto(redDotData, null)
    }

    fun add(consignee: ConsigneeEntity) = save { ConsigneeApi().add(consignee) }

    fun update(consignee: ConsigneeEntity) = save { ConsigneeApi().update(consignee) }

    fun setDefaultConsignee(id: Long) = act { ConsigneeApi().setDefault(id) }

    fun deleteConsignee(id: Long) = act { ConsigneeApi().delete(id) }

    private fun save(task: () -> ConsigneeEntity) {
        // The saved entity goes to saved, and success refreshes the red dot; the address list
        // itself is not reloaded here.
        SimpleLoader<ConsigneeEntity>().loadTask(task).onSuccess { loadConsignee() }.loadInto(saved, state)
    }

    private fun act(task: () -> Unit) {
        // The task returns Unit, so it is wrapped to yield true for the Boolean loader; no result
        // holder is given, only actionState.
        SimpleLoader<Boolean>().loadTask { task(); true }.onSuccess { loadConsignee() }.loadInto(null, actionState)
    }
}
