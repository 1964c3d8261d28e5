/*
 * Decoded brands-bundles entry that ties a category and an enterprise together, each given by its
 * id and by optional nested shared details.
 */
package com.solnerio.data.pojo.response_model.membership.brands_bundles

import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.EnterpriseDetailShared
import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val categoryDetails: CategoryDetails?,
    val categoryId: String?,
    val enterpriseDetail: EnterpriseDetailShared?,
    val enterpriseId: String?,
    val icon: String?
)
