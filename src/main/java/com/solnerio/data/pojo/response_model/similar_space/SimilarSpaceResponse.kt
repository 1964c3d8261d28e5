/*
 * Holds one decoded space record as a serializable data class whose fields are all nullable,
 * reusing shared address, category, image, location and timing models alongside membership, pass,
 * payment-terms and safety types.
 */
package com.solnerio.data.pojo.response_model.similar_space

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

@Serializable
data class SimilarSpaceResponse(
    val about: String?,
    val address: Address?,
    val altName: String?,
    val amenities: List<String>?,
    val areaId: String?,
    val bookingVerification: Boolean?,
    val category: CategoryDetails?,
    val categoryId: String?,
    val ccMailIds: List<String>?,
    val cityId: String?,
    val contactPersonName: String?,
    val createdAt: String?,
    val createdBy: String?,
    val email: String?,
    val id: String?,
    val images: List<Image>?,
    val isAcceptPayment: Boolean?,
    val isBestSafety: Boolean?,
    val isInorganicSpace: Boolean?,
    val isNew: Boolean?,
    val isSoldOut: Boolean?,
    val location: Location?,
    val memberships: List<Membership>?,
    val mobileNo: String?,
    val name: String?,
    val numberPeopleWorked: Int?,
    val passes: List<Pass>?,
    val paymentTerms: PaymentTerms?,
    val personalSpaceCategoryId: String?,
    val rating: Double?,
    val slug: String?,
    val spaceEnterpriseId: String?,
    val spaceSafety: SpaceSafety?,
    val spaceTimings: SpaceTimings?,
    val status: Int?,
    val updatedAt: String?,
    val updatedBy: String?
)
