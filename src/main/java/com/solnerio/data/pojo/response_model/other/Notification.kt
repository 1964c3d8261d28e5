/*
 * Notification record decoded by kotlinx.serialization; no field has a default, so each must be
 * present, and notificationDate stays a raw string.
 */
package com.solnerio.data.pojo.response_model.other

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val body: String,
    val id: String,
    val isCta: Boolean,
    val isRead: Boolean,
    val notificationDate: String,
    val notificationTypeId: String,
    val payload: Payload,
    val status: Int,
    val targetAudience: Int,
    val title: String
)
