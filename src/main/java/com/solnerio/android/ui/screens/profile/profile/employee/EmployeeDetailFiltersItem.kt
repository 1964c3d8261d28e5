package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.solnerio.android.ui.components.VisitsBookingFilterWithDivider
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.remote.Result

/**
 * Lazy-list item that shows the visit booking filters. The highlighted entry comes from
 * viewModel.selectedFilterIndex.
 */
internal class EmployeeDetailFiltersItem(
    private val visitFilters: Result<List<VisitsBookingFilter?>?>,
    private val viewModel: EmployeeDetailViewModel,
    private val employeeId: String
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1007181917,
                    changed,
                    -1,
                    "com.solnerio.android.ui.screens.profile.profile.employee.EmployeeDetailContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EmployeeDetailScreen.kt:180)"
                )
            }
            val visitFiltersResponse = visitFilters
            // Collection follows the lifecycle, so index updates pause while the lifecycle is
            // below the collector's minimum state.
            val collectAsState = viewModel.selectedFilterIndex.collectAsStateWithLifecycle(
                null,
                null,
                null,
                composer,
                0,
                0x7
            )
            composer.startReplaceGroup(1011416292)
            // Rebuilt only when viewModel or employeeId changes. It forwards both ints, plus
            // employeeId, to onBookingFiltersClicked.
            val invalid = composer.changedInstance(viewModel) or composer.changed(employeeId)
            val viewModel = viewModel
            val employeeId = employeeId
            var rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Empty) {
                rememberedValue =
                    { index: Int, value: Int -> viewModel.onBookingFiltersClicked(index, value, employeeId) }
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1011421573)
            // This callback depends only on viewModel, so a change to employeeId keeps the
            // remembered reference.
            val invalid2 = composer.changedInstance(viewModel)
            var rememberedValue2 = composer.rememberedValue()
            if (invalid2 || rememberedValue2 === Composer.Empty) {
                rememberedValue2 = EmployeeDetailBookingFiltersReference(viewModel)
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceGroup()
            VisitsBookingFilterWithDivider(
                visitFiltersResponse,
                collectAsState.value.toInt(),
                rememberedValue as (Int, Int) -> Unit,
                rememberedValue2 as () -> Unit,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
