/*
 * Serializable record of a pass count plus the visit date, visit time and pass id as strings.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class DayPass(val passes:Int,val visitDate:String,val visitTime:String,val passId :String)
