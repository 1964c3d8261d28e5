package com.solnerio.android.ui.utils.enums

/**
 * Five constants with ordinals 0 to 4 in declaration order, Home first.
 */
enum class RevealKeys{
    Home, Explore, Bookings, Membership, Account
}
