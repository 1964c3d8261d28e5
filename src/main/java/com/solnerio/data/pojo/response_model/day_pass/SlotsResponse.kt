/*
 * Decodes a JSON object's "slots" array into a list of Slot objects.
 */
package com.solnerio.data.pojo.response_model.day_pass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlotsResponse(@SerialName("slots") val slots: List<Slot>)
