/*
 * Suspends until the given bottom sheet finishes its hide animation.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.material3.SheetState

internal suspend fun hideSpaceSheet(sheetState: SheetState) = sheetState.hide()
