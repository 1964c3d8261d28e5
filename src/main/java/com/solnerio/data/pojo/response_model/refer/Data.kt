/*
 * Deserializable referral payload whose derived amount is recomputed on each read, so 250.0 yields
 * 2.5 and a null raw amount yields null.
 */
package com.solnerio.data.pojo.response_model.refer

import kotlinx.serialization.Serializable
import kotlin.math.pow

@Serializable
data class Data(
    val referralAmount: Double?,
    val referralMsg: String?
) {

    // referralAmount divided by 100
    val actualReferralAmount: Double?
        get() = referralAmount?.div(10.0.pow(2.0))

}
