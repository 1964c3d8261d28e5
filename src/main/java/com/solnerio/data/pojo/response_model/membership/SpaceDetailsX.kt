/*
 * Holds one space's details decoded from a membership response by kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.membership

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * Properties are nullable without defaults, so a JSON null decodes, but a missing key fails under
 * default Json settings.
 */
@Serializable
data class SpaceDetailsX(
    val address: Address?,
    val categoryDetails: CategoryDetails?,
    val categoryId: String?,
    val id: String?,
    val images: List<Image>?,
    val name: String?,
    val spaceTimings: SpaceTimings?
)
