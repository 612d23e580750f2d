/*
 * Fetches a user's exercise summary for a label directly from UserExerciseApi on each call, with
 * no caching.
 */
package cn.selnotia.app.android.model.dataprovider.impl

import android.os.Bundle
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.main.model.UserExerciseSummary
import cn.selnotia.app.android.main.provider.UserExerciseDataProvider
import api.UserExerciseApi

class UserExerciseDataProviderImpl(args: Bundle) : UserExerciseDataProvider(args) {

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getSummary(labelId: Long): UserExerciseSummary = UserExerciseApi().getSummary(labelId)
}
