/*
 * Serializable price with an amount scaled by 10^precision, exposing the unscaled value and a
 * tax-inclusive total.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlin.math.pow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    @SerialName("amount")
    val amount: Double,
    @SerialName("currency")
    val currency: String = "INR",
    @SerialName("precision")
    val precision: Int = 2
) {

    /**
     * Amount 12345 at precision 2 gives 123.45.
     */
    val actualAmount: Double
        get() = amount / 10.0.pow(precision)

    private fun getTaxAmount(tax: Int): Double {
        return (tax / 100.0) * amount
    }

    /**
     * Tax 18 on scaled 1000 gives 1180.
     */
    fun getAmountWithTax(tax: Int): Double {
        return getTaxAmount(tax) + amount
    }

}
