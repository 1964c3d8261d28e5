/*
 * Bundles one space's address, category, images, timings, status and location into a single
 * kotlinx.serialization record; every field is nullable, so a JSON null decodes to null.
 */
package com.solnerio.data.pojo.response_model.membership.purchased_memberships

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key must be present in the input unless the Json decoder is
 * configured to allow missing nullable fields.
 */
@Serializable
data class SpaceDetails(
    val address: Address?,
    val category: CategoryDetails?,
    val categoryId: String?,
    val id: String?,
    val images: List<Image>?,
    val name: String?,
    val spaceTimings: SpaceTimings?,
    val status: Int?,
    val location : Location?
)
