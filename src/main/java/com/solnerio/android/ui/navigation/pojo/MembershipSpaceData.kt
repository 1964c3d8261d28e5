/*
 * Bundles a membership identifier, space and visit classifications, a filter request string and a
 * bottom-price display flag into one immutable serializable value.
 */
package com.solnerio.android.ui.navigation.pojo

import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization requires all six when decoding.
 */
@Serializable
data class MembershipSpaceData(
    val membershipId: String,
    val spaceType: SpaceType,
    val visitCorporatePersonalType: VisitCorporatePersonalType,
    val membershipType: MembershipType,
    val spaceFilterRequest: String,
    val isShowBottomPrice: Boolean,
)
