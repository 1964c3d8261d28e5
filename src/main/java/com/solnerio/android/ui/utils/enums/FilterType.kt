/*
 * Three plain constants; this Budget is a different type from SpaceFilterBottomSheetType.Budget.
 */
package com.solnerio.android.ui.utils.enums

enum class FilterType {
    Category, Area, Budget
}
