/*
 * Holds one trending space decoded through kotlinx.serialization, grouping its address, location,
 * timings, amenities, images, memberships and passes into one immutable value.
 */
package com.solnerio.data.pojo.response_model.trendy

import com.solnerio.data.pojo.sharedmodels.AmenitiesDetail
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * JSON keys must match property names exactly, such as amenitiesdetails. Only images may be null,
 * and with no defaults, any missing key fails decoding.
 */
@Serializable
data class TrendySpaceResponse(
    val address: String,
    val amenitiesdetails: List<AmenitiesDetail>,
    val id: String,
    val isFss: Boolean,
    val images: List<String>?,
    val location: Location,
    val memberships: List<Membership>,
    val name: String,
    val passes: List<Passe>,
    val spaceTimings: SpaceTimings,
)
