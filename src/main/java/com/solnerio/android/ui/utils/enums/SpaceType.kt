package com.solnerio.android.ui.utils.enums

/**
 * Five constants whose names overlap OfferBannersRedirectionType, though the two types don't
 * interchange.
 */
enum class SpaceType {
    DayPassType,
    MrCrType,
    MembershipType,
    MultiLocationType,
    ExploreType
}
