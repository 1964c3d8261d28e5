/*
 * Serializable filter options: the area info and seat data lists are required, while the category
 * list may arrive as null.
 */
package com.solnerio.data.pojo.response_model.space

import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import kotlinx.serialization.Serializable

@Serializable
data class SpaceFilterResponse(
    val areaInfo: List<AreaInfo>,
    val category: List<Category>?,
    val seatsData: List<CategoryDetails>
)
