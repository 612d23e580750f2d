/*
 * Fetches a rank list for one label, narrowed by an area scope and a time scope.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import api.RankListApi
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.exercise.provider.RankDataProvider
import cn.selnotia.app.android.model.entity.exercise.RankListData

class RankDataProviderImpl(args: Bundle) : RankDataProvider(args) {
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getRankListData(
        labelId: Long,
        areaScope: String,
        timeScope: String,
    ): RankListData {
        // The three arguments are passed to RankListApi unchanged and in the same order. A new
        // RankListApi is made on every call, so nothing is held between requests.
        return RankListApi().getRankList(labelId, areaScope, timeScope)
    }
}
