/*
 * Holds one space from a guided-tour response, decoded from JSON by kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.guided_tour

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so decoding accepts a JSON null for any field.
 */
@Serializable
data class Space(
    val address: Address?,
    val category: CategoryDetails?,
    val categoryId: String?,
    val id: String?,
    val images: List<String>?,
    val location: Location?,
    val name: String?,
    val spaceTimings: SpaceTimings?,
    val status: Int?
)
