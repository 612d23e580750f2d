/*
 * Checks for Tiku updates through TikuUpdateApi, either for one label at a given version or for a
 * batch of label versions in one call. It also exposes the label list from LabelListHelper.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import api.TikuUpdateApi
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.main.model.TikuLabelVersion
import cn.selnotia.app.android.main.model.TikuUpdateInfo
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel
import cn.selnotia.app.android.model.entity.common.LabelItem
import label.LabelListHelper

class TikuUpdateViewModelDataProviderImpl(bundle: Bundle) : TikuUpdateViewModel.DataProvider(bundle) {
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun checkUpdate(labelId: Long, version: Long): TikuUpdateInfo {
        return TikuUpdateApi().checkUpdate(labelId, version)
    }

    /**
     * Uses the same source as MineDataProviderImpl.getLabelList, so both see one set of labels.
     */
    override fun getLabelList(): List<LabelItem> {
        return LabelListHelper.labels
    }

    /**
     * This is the batch form: the whole list of label versions goes to a single new TikuUpdateApi
     * in one call, and its returned list is passed back unchanged.
     */
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun checkUpdate(labelVersions: List<TikuLabelVersion>): List<TikuUpdateInfo> {

        return TikuUpdateApi().checkUpdate(labelVersions)
    }
}
