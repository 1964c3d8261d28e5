/*
 * Holds a seat's string id and name, serializable with kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.ml_mrcr

import kotlinx.serialization.Serializable

@Serializable
data class Seat(val id: String, val name: String)
