/*
 * Holds a company name, GST id and GST number, each nullable.
 */
package com.solnerio.data.pojo.sharedmodels

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GstDetails(
    @SerializedName("companyName")
    val companyName: String?,
    @SerializedName("gstId")
    val gstId: String?,
    @SerializedName("gstNo")
    val gstNo: String?
)
