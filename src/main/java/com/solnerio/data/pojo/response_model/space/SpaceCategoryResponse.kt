/*
 * Wraps the decoded list of space categories; the list itself may be null.
 */
package com.solnerio.data.pojo.response_model.space

import kotlinx.serialization.Serializable

@Serializable
data class SpaceCategoryResponse(
    val spaceCategories: List<SpaceCategory>?
)
