/*
 * Serializable visit record holding date, time and pass ID as plain strings.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class MrCrVisit(
    val visitDate: String,
    val visitTime: String,
    val passId: String
)
