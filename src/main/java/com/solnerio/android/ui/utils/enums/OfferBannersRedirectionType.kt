package com.solnerio.android.ui.utils.enums

/**
 * Eight constants, each ending in Type, with no attached values, so only name() or ordinal
 * identify them.
 */
enum class OfferBannersRedirectionType {
    DayPassType,
    MrCrType,
    FixedMembershipType,
    MultiLocationType,
    ReferAndEarnType,
    BrandCuratedType,
    CustomMultiLocationType,
    WalletType
}
