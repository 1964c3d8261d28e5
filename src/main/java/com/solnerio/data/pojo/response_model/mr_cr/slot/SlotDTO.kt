/*
 * Serializable wrapper that holds a nullable list of Slot records in its slots field.
 */
package com.solnerio.data.pojo.response_model.mr_cr.slot

import kotlinx.serialization.Serializable

@Serializable
data class SlotDTO(
    val slots: List<Slot>?
)
