/*
 * Serializable pair of membership type and type id, where either field may be JSON null.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TypeInfo(
    @SerialName("membershipType") val membershipType: String?,
    @SerialName("typeId") val typeId: String?
)
