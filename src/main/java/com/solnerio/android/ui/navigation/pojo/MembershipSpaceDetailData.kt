/*
 * Bundles a space id, a membership id, three enum choices and a recent-search flag into one value
 * that kotlinx.serialization can encode.
 */
package com.solnerio.android.ui.navigation.pojo

import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every constructor call and every decoded payload must supply all
 * six.
 */
@Serializable
data class MembershipSpaceDetailData(
    val isFromRecentSearch: Boolean,
    val spaceType: SpaceType,
    val membershipType: MembershipType,
    val visitCorporatePersonalType: VisitCorporatePersonalType,
    val spaceId: String,
    val membershipId: String
)
