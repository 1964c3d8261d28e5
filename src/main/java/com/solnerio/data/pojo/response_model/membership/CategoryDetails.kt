/*
 * Serializable pair of a nullable id and a nullable name for a category.
 */
package com.solnerio.data.pojo.response_model.membership

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDetails(
	val id: String?,
	val name: String?
)
