/*
 * Holds a single string id decoded from a response by kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.ml_mrcr

import kotlinx.serialization.Serializable

@Serializable
data class PatchCorporateMrCrBookingResponse(val id: String)
