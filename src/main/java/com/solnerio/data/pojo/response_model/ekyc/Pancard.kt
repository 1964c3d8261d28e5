/*
 * Pancard response record; no field has a default or allows null, so decoding fails on any missing
 * key.
 */
package com.solnerio.data.pojo.response_model.ekyc

import kotlinx.serialization.Serializable

@Serializable
data class Pancard(
    val dob: String,
    val docBackUrl: DocBackUrl,
    val docFrontUrl: DocFrontUrl,
    val docId: String,
    val name: String
)
