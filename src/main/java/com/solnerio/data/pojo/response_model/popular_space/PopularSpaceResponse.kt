/*
 * Holds one popular space decoded from a serialized response; images, location and spaceTimings
 * may be null, while passes and amenities are always lists.
 */
package com.solnerio.data.pojo.response_model.popular_space

import com.solnerio.data.pojo.sharedmodels.AmenitiesDetail
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

@Serializable
data class PopularSpaceResponse(
    val address: String,
    val amenitiesdetails: List<AmenitiesDetail>,
    val id: String,
    val images: List<String>?,
    val isFss: Boolean,
    val location: Location?,
    val name: String,
    val passes: List<Passe>,
    val spaceTimings: SpaceTimings?
)
