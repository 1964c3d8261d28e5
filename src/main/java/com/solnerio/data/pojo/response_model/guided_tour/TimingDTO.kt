/*
 * Describes one titled, ordered period range of a guided tour response, and every field accepts
 * null.
 */
package com.solnerio.data.pojo.response_model.guided_tour

import kotlinx.serialization.Serializable

@Serializable
data class TimingDTO(
    val fromPeriod: String?,
    val order: Int?,
    val title: String?,
    val toPeriod: String?
)
