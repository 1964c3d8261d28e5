/*
 * Serializable pair of a nullable id and name, used as the category inside
 * BrandBundleCategoryDetail.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDetails(
    val id: String?,
    val name: String?
)
