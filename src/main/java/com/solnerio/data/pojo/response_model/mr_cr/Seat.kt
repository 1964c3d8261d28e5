/*
 * Serializable seat reference with id and name, nested inside PassDetails responses.
 */
package com.solnerio.data.pojo.response_model.mr_cr

import kotlinx.serialization.Serializable

@Serializable
data class Seat(
    val id: String,
    val name: String
)
