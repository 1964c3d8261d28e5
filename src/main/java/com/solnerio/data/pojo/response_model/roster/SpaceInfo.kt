/*
 * Models a serialized space record that groups its images, address and timing; every field is
 * nullable, so any of them may arrive as null.
 */
package com.solnerio.data.pojo.response_model.roster

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.Image
import kotlinx.serialization.Serializable

@Serializable
data class SpaceInfo(
    val id: String?,
    val name: String?,
    val images: List<Image>?,
    val address: Address?,
    val spaceTiming: SpaceTiming?
)
