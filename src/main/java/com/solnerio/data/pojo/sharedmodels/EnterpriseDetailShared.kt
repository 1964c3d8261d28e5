/*
 * Serializable holder of an id and a name, both nullable, so JSON nulls decode without error.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class EnterpriseDetailShared(
    val id: String?,
    val name: String?
)
