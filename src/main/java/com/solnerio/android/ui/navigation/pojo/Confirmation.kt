/*
 * Serializable data holding a confirmation's icon number, title, description, addresses and date
 * text.
 */
package com.solnerio.android.ui.navigation.pojo

import kotlinx.serialization.Serializable

@Serializable
data class Confirmation(
    val icon: Int,
    val title: String,
    val description: String,
    val spaceAddress: String,
    val emailAddress: String,
    val date: String,
)
