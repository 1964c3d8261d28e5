/*
 * Groups nullable cityId and postalCode with integer page and count values.
 */
package com.solnerio.data.pojo.request_model

data class PopularAreaRequest(
    val cityId: String?,
    val postalCode: String?,
    val page: Int,
    val count: Int
)
