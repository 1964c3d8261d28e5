/*
 * Holds one team visit record decoded from JSON by kotlinx.serialization, bundling booking,
 * membership, employee, space and visit date, time and status values.
 */
package com.solnerio.data.pojo.response_model.visit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so a JSON null decodes to null, while an absent
 * key fails decoding unless the Json instance sets explicitNulls to false. The SerialName
 * annotations keep the JSON keys fixed if a property is renamed.
 */
@Serializable
data class TeamVisitResponse(
    @SerialName("bookingId")
    val bookingId: String?,
    @SerialName("employeeInfo")
    val employeeInfo: EmployeeInfo?,
    @SerialName("membershipId")
    val membershipId: String?,
    @SerialName("membershipName")
    val membershipName: String?,
    @SerialName("membershipType")
    val membershipType: String?,
    @SerialName("spaceDetails")
    val spaceDetails: SpaceDetails?,
    @SerialName("visitDate")
    val visitDate: String?,
    @SerialName("visitId")
    val visitId: String?,
    @SerialName("visitStatus")
    val visitStatus: String?,
    @SerialName("visitTime")
    val visitTime: String?
)
