/*
 * Serializable employee details carrying the designation both as an id and as a separate string,
 * with every field allowed to be null.
 */
package com.solnerio.data.pojo.response_model.corporate

import kotlinx.serialization.Serializable

@Serializable
data class EmployeeInfoResponse(
    val email:String?,
    val firstName:String?,
    val id:String?,
    val lastName:String?,
    val middleName:String?,
    val mobile:String?,
    val designationId:String?,
    val designation:String?
)
