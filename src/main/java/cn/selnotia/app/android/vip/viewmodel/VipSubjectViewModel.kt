/*
 * Loads the VIP channels for the activity and publishes both the result and the loading progress
 * as live data that the activity observes.
 */
package cn.selnotia.app.android.vip.viewmodel

import android.app.Application
import androidx.annotation.MainThread
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.vip.VipChannel
import api.VipChannelApi
import base.BaseViewModel
import livedata.LiveDataResource
import livedata.PlayResultState

class VipSubjectViewModel(application: Application) : BaseViewModel(application) {
    val loadState = LiveDataResource<PlayResultState>()
    val channelData = LiveDataResource<CommonPageData<VipChannel>>()

    /**
     * Each call starts a new loader, which puts the channel page into channelData and the load
     * progress into loadState.
     */
    @MainThread
    fun getTabs(itemType: Int, labelIds: String?) {
        SimpleLoader<CommonPageData<VipChannel>>()
            .loadTask { VipChannelApi().getChannels(itemType, labelIds) }
            .loadInto(channelData, loadState)
    }
}
