/*
 * Serializable JSON body holding a single boolean, isCorporateAdopted.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class IsCorporateAdopted(
    val isCorporateAdopted: Boolean
)
