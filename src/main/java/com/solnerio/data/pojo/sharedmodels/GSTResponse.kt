/*
 * Holds one GST record's company name, address, id, number and primary flag, all nullable.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class GSTResponse(
    val address: String?,
    val companyName: String?,
    val gstId: String?,
    val gstNumber: String?,
    val isPrimary: Boolean?
)
