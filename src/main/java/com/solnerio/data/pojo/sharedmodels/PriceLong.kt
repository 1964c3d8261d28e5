/*
 * Serializable price whose amount is a Long scaled by 10^precision.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlin.math.pow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceLong(
    @SerialName("amount")
    val amount: Long,
    @SerialName("currency")
    val currency: String = "INR",
    @SerialName("precision")
    val precision: Int = 2
) {

    /**
     * Division promotes to Double: 500 at precision 2 gives 5.0.
     */
    val actualAmount: Double
        get() = amount / 10.0.pow(precision)

}
