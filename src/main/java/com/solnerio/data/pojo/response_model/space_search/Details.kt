/*
 * Serializable address and city pair; both are nullable, so JSON nulls decode without error.
 */
package com.solnerio.data.pojo.response_model.space_search

import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val address: String?,
    val city: String?
)
