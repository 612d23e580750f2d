/*
 * Defines where per-user "zan" flags are stored, each flag keyed by user, place token, topic and
 * dianping id.
 */
package cn.callalin.android.comment.reform.data

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface ZanStorage {

    fun isZan(
        userId: String,
        placeToken: String,
        topic: String,
        dianpingId: String
    ): Boolean

    fun setZan(
        userId: String,
        zan: Boolean,
        placeToken: String,
        topic: String,
        dianpingId: String
    ): Boolean
}
