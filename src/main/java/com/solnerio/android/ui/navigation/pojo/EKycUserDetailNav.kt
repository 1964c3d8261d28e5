/*
 * Serializable navigation argument bundling four required strings: a user name and three document
 * fields.
 */
package com.solnerio.android.ui.navigation.pojo

import kotlinx.serialization.Serializable

@Serializable
data class EKycUserDetailNav(
    val userName: String,
    val docNumber: String,
    val docDob: String,
    val docName: String,
)
