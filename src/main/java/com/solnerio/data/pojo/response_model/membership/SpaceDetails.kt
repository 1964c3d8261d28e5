/*
 * Serializable space record built from the shared address, image and timing models; no field has a
 * default, so kotlinx.serialization needs each in the input.
 */
package com.solnerio.data.pojo.response_model.membership

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

@Serializable
data class SpaceDetails(
    val address: Address,
    val categoryId: String,
    val id: String,
    val images: List<Image>,
    val name: String,
    val spaceTimings: SpaceTimings
)
