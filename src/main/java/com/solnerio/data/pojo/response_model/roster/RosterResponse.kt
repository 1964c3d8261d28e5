/*
 * Serializable roster summary holding id, name and createdAt as plain strings; no field is
 * optional.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

@Serializable
data class RosterResponse(
    val createdAt: String,
    val id: String,
    val rosterName: String
)
