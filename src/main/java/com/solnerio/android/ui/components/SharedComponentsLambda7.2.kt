/*
 * Stores every argument of a showHorizontalError call so the call can be run again as a (Composer,
 * Int) function. Each invoke passes the stored values, including the three stored change masks,
 * along with the composer and flags supplied by the caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.Composer
import com.solnerio.android.ui.utils.enums.SpaceFilterBottomSheetType
import com.solnerio.data.remote.Result
import kotlin.ranges.ClosedFloatingPointRange

class SharedComponentsLambda7(
    private val errorMsg: String,
    private val type: SpaceFilterBottomSheetType,
    private val areaRange: ClosedFloatingPointRange<Float>,
    private val priceRange: ClosedFloatingPointRange<Float>,
    private val result: Result<List<SolnerioSpace>>,
    private val onSpaceTypeSelected: (type: SpaceFilterBottomSheetType) -> Unit,
    private val onAreaChanged: (ClosedFloatingPointRange<Float>) -> Unit,
    private val onPriceChanged: (ClosedFloatingPointRange<Float>) -> Unit,
    private val onCapacityChanged: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onApply: (SpaceFilterSelection) -> Unit,
    private val onReset: (SpaceFilterBottomSheetType) -> Unit,
    private val `$changed`: Int,
    private val `$changed1`: Int,
    private val `$changed2`: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changedFlags: Int) {
    // The three stored masks are passed unchanged, while changedFlags comes fresh from each
    // caller.
    showHorizontalError(errorMsg, type, areaRange, priceRange, result, onSpaceTypeSelected, onAreaChanged, onPriceChanged, onCapacityChanged, onRetry, onApply, onReset, `$changed`, `$changed1`, `$changed2`, composer, changedFlags)
  }
}
