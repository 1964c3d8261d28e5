/*
 * Serializable designation record linked to a corporate by id; every field accepts null.
 */
package com.solnerio.data.pojo.response_model.corporate

import kotlinx.serialization.Serializable

@Serializable
data class Designation(
    val corporateId:String?,
    val id:String?,
    val name:String?
)
