/*
 * Groups two nullable lists, category details and enterprise details, into one object that
 * kotlinx.serialization can encode and decode.
 */
package com.solnerio.data.pojo.request_model

import com.solnerio.data.pojo.response_model.membership.brands_bundles.EnterpriseDetails
import com.solnerio.data.pojo.sharedmodels.BrandBundleCategoryDetail
import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val categoryDetails: List<BrandBundleCategoryDetail>?,
    val enterpriseDetails: List<EnterpriseDetails>?
)
