/*
 * Holds one space search result that kotlinx.serialization maps to and from JSON.
 */
package com.solnerio.data.pojo.response_model.space_search

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent.
 */
@Serializable
data class SpacesBySearchResponse(
    val details: Details,
    val id: String,
    val image: String,
    val name: String,
    val type: Int
)
