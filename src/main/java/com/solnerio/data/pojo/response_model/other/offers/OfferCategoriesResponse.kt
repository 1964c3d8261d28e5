/*
 * Offer category record; every field is nullable and defaults to null.
 */
package com.solnerio.data.pojo.response_model.other.offers

data class OfferCategoriesResponse(
	val createdAt: String? = null,
	val id: String? = null,
	val categoryName: String? = null,
	val status: Int? = null,
	val updatedAt: String? = null
)
