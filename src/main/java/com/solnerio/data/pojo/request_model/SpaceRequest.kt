/*
 * Holds paging, location and rating parameters for a space query, with any further filters carried
 * as one string.
 */
package com.solnerio.data.pojo.request_model

data class SpaceRequest(
    val pageNo: Int,
    val pageSize: Int,
    val spaceTypeId: String?,
    val cityName: String?,
    val postalCode: String?,
    val lat: Double?,
    val long: Double?,
    val rating: Int?,
    val filters: String?,
)
