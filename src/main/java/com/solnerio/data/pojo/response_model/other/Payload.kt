/*
 * Nested payload of a Notification; kotlinx.serialization requires userId to be present, since it
 * has no default.
 */
package com.solnerio.data.pojo.response_model.other

import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val userId: String
)
