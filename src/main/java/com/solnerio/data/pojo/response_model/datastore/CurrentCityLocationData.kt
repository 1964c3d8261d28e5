/*
 * Holds a serializable location snapshot; every field has a default, so input missing any of these
 * fields still decodes.
 */
package com.solnerio.data.pojo.response_model.datastore

import kotlinx.serialization.Serializable

/**
 * A default instance has isCurrentLocationLatest false and every other field null.
 */
@Serializable
data class CurrentCityLocationData(
    val isCurrentLocationLatest: Boolean = false,
    val cityName: String? = null,
    val lat: Double? = null,
    val long: Double? = null,
    val currentCityName: String? = null,
    val postalCode: String? = null,
    val fullAddress: String? = null,
    val selectedCityId: String? = null,
    val selectedCityName: String? = null
)
