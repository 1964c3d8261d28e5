/*
 * Paged space search criteria, where cityID and spaceCategories default to null and every other
 * field must be passed explicitly.
 */
package com.solnerio.data.pojo.request_model

data class SpacesBySearchRequest(
    val pageNo:Int,
    val pageSize:Int,
    val searchToken:String?,
    val cityID:String? = null,
    val postalCode:String?,
    val listTypeId:String?,
    val spaceCategories: List<String>? = null
)
