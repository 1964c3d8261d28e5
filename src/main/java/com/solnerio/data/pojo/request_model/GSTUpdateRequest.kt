/*
 * Bundles a company name, GST number and address, all required non-null strings, into one request
 * value.
 */
package com.solnerio.data.pojo.request_model

data class GSTUpdateRequest(
    val companyName: String,
    val gstNumber: String,
    val address: String
)
