/*
 * Wraps the list of per-category entries in a custom membership response.
 */
package com.solnerio.data.pojo.response_model.membership.custom

import kotlinx.serialization.Serializable

/**
 * Both the list and each entry in it may be null.
 */
@Serializable
data class Details(
    val categoryDetails: List<CategoryDetail?>?,
)
