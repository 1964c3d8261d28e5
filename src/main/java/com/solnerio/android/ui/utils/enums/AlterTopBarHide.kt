/*
 * Declares four named constants; the enum carries no data or behaviour.
 */
package com.solnerio.android.ui.utils.enums

enum class AlterTopBarHide {
    SpaceDetail, MrCrRequirement, Confirmation, LocationFetchScreen
}
