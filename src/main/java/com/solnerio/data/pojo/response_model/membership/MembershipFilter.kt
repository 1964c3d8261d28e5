/*
 * Serializable holder for a nullable name paired with a nullable integer value.
 */
package com.solnerio.data.pojo.response_model.membership

import kotlinx.serialization.Serializable

@Serializable
data class MembershipFilter(
    val name: String?,
    val value: Int?
)
