/*
 * Three constants; Budget here is a different type from FilterType.Budget.
 */
package com.solnerio.android.ui.utils.enums

enum class SpaceFilterBottomSheetType {
    SpaceType, Budget, Localities
}
