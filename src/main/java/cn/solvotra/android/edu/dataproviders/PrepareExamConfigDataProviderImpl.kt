/*
 * Supplies the prepare-exam configuration from PrepareExamConfigApi.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import api.PrepareExamConfigApi
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.main.provider.PrepareExamConfigDataProvider

class PrepareExamConfigDataProviderImpl(args: Bundle) : PrepareExamConfigDataProvider(args) {
    /**
     * This is a getter-only property with no backing field. Each read of config builds a new
     * PrepareExamConfigApi, runs the request again and may throw the declared exceptions.
     */
    override val config: PrepareExamConfig
        @Throws(ApiException::class, HttpException::class, InternalException::class)
        get() = PrepareExamConfigApi().prepareExamConfig()
}
