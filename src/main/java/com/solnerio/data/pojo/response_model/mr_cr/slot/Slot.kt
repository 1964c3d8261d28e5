/*
 * Serializable slot record with start and end strings and an integer status, each of which may be
 * null.
 */
package com.solnerio.data.pojo.response_model.mr_cr.slot

import kotlinx.serialization.Serializable

@Serializable
data class Slot(
    val end: String?,
    val start: String?,
    val status: Int?
)
