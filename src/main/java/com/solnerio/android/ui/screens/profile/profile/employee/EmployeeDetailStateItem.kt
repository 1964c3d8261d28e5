package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.solnerio.android.ui.components.EmployeeCardShimmer
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import com.solnerio.data.remote.Result

/**
 * Lazy-list item body for employeeDetailResponse. It shows a retry error on failure, a shimmer
 * while loading, and the employee card on success.
 */
internal class EmployeeDetailStateItem(
    private val employeeDetailResponse: Result<CorporateEmployeeDetailResponse?>,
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
                    806898924,
                    changed,
                    -1,
                    "com.solnerio.android.ui.screens.profile.profile.employee.EmployeeDetailContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EmployeeDetailScreen.kt:148)"
                )
            }
            when (employeeDetailResponse) {
                is Result.Error -> {
                    // Each branch opens its own replace group, so remembered slots from one state
                    // are never reused by another state.
                    composer.startReplaceGroup(1011363736)
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    val message =
                        (employeeDetailResponse as Result.Error).errorResponse.error.message
                    composer.startReplaceGroup(1011370525)
                    // The retry lambda is rebuilt only when viewModel or employeeId changes.
                    // Otherwise the remembered instance is reused, so ShowHorizontalError gets a
                    // stable callback.
                    val invalid = composer.changedInstance(viewModel) or
                            composer.changed(employeeId)
                    val viewModel = viewModel
                    val employeeId = employeeId
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        // Retry loading the employee details
                        rememberedValue = { viewModel.getCorporateEmployeeDetail(employeeId) }
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceGroup()
                    val onClickButton = rememberedValue as () -> Unit
                    ShowHorizontalError(
                        fillMaxWidth,
                        0.dp,
                        Color(0UL),
                        message,
                        onClickButton,
                        composer,
                        6,
                        6
                    )
                    composer.endReplaceGroup()
                }

                is Result.Loading -> {
                    composer.startReplaceGroup(1011373913)
                    EmployeeCardShimmer(
                        Modifier.fillMaxWidth().padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space16
                        ),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }

                is Result.Success -> {
                    composer.startReplaceGroup(1288293324)
                    val employeeData =
                        (employeeDetailResponse as Result.Success).body
                    // A success with a null body renders nothing. The group is still opened and
                    // closed, so the composer stays balanced.
                    if (employeeData != null) {
                        EmployeeCard(
                            modifier = Modifier.fillMaxWidth().padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24,
                                end = MaterialTheme.space.space16
                            ),
                            employeeData,
                            composer,
                            0
                        )
                    }
                    composer.endReplaceGroup()
                }

                else -> {
                    // Any other Result subtype is unsupported. The empty group keeps group
                    // structure balanced before the throw.
                    composer.startReplaceGroup(1011362625)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            // Pairs with traceEventStart above. Both are guarded by the same isTraceInProgress
            // check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
