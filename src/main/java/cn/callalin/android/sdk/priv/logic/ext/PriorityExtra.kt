/*
 * Serializable holder pairing a base price id with a price type, defaulting to zero and
 * "optimize".
 */
package cn.callalin.android.sdk.priv.logic.ext

import java.io.Serializable

class PriorityExtra(
    var basePriceId: Long = 0,
    var priceType: String = "optimize"
) : Serializable
