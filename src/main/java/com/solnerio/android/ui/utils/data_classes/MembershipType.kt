/*
 * Bundles two Int values with a list of strings, compared field by field.
 */
package com.solnerio.android.ui.utils.data_classes

data class MembershipType(
    val membershipIcon: Int,
    val membershipName: Int,
    val points: List<String>
)
