/*
 * Three optional filters: a city id, a list type id and a postal code.
 */
package com.solnerio.data.pojo.request_model

data class FilterRequest(
    val cityId: String?,
    val listTypeId: String?,
    val postalCode: String?
)
