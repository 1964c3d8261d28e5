/*
 * Pairs a required offering with a city id and postal code that may be null.
 */
package com.solnerio.data.pojo.request_model

data class TrendySpaceRequest(val offering:String,val cityId:String?,val postalCode:String?)
