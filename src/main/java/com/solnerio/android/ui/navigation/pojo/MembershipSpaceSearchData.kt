/*
 * Holds the criteria for a membership space search, one of which decides whether a bottom price is
 * shown, as one immutable value that kotlinx.serialization can encode and decode.
 */
package com.solnerio.android.ui.navigation.pojo

import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import kotlinx.serialization.Serializable

/**
 * The generated serializer needs SpaceType, MembershipType and VisitCorporatePersonalType to be
 * serializable too, or compilation fails.
 */
@Serializable
data class MembershipSpaceSearchData(
    val spaceCategories: String,
    val membershipId: String,
    val spaceType: SpaceType,
    val membershipType: MembershipType,
    val visitCorporatePersonalType: VisitCorporatePersonalType,
    val isShowBottomPrice: Boolean
)
