/*
 * Bundles profile strings that cannot be null: contact details, a full name and its parts, birth
 * date, and document id and name.
 */
package com.solnerio.data.pojo.request_model

data class UserProfileUpdateRequest(
    val email: String,
    val mobile: String,
    val name: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val dob: String,
    val docId: String,
    val docName: String,
)
