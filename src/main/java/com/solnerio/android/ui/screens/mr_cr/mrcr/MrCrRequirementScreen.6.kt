package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
import com.solnerio.data.remote.Result

/**
 * Shows a seating-capacity row whose content depends on the load state of the passes.
 */
@Composable
private fun ChooseSeatingCapacity(
    modifier: Modifier,
    spaceId: String,
    dto: MrCrSlotDTO,
    model: MrCrRequirementViewModel
) {
    // Collection follows the lifecycle, so pass updates stop arriving while the screen is below
    // STARTED.
    val mrCrPassFlow = model.getMrCrPassFlow.collectAsStateWithLifecycle()
    val pass = mrCrPassFlow.value
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(
                top = MaterialTheme.space.space8,
                bottom = MaterialTheme.space.space10
            ),
            text = stringResource(id = R.string.choose_your_seating_capacity),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onPrimary
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.space.space4)
        ) {
            when (pass) {
                is Result.Error -> {
                    item {
                        // The error takes one item in the row, so it scrolls with the row instead
                        // of replacing it.
                        ChooseSeatingCapacityError(model, spaceId)
                    }
                }
                is Result.Loading -> {
                    // Eight shimmer placeholders fill the row while passes load.
                    items(8) {
                        ChooseSeatingCapacityLoading()
                    }
                }
                is Result.Success -> {
                    // A successful result with a null body renders an empty row rather than
                    // failing.
                    val passList = pass.body ?: emptyList()
                    items(passList.size) { index ->
                        val item = passList[index]
                        ChooseSeatingCapacityItem(item, dto, model)
                    }
                }
            }
        }
    }
}

@Composable
fun MrCrSlot(
    modifier: Modifier,
    spaceId: String,
    viewModel: MrCrRequirementViewModel,
    result: Result<SlotDTO>?
) {
    when (result) {
        is Result.Error -> ShowHorizontalError(
            modifier = modifier,
            errorMessage = result.errorResponse.error.message,
        ) {
            // Retry fetches the slots again for the same space.
            viewModel.getSlots(spaceId)
        }
        is Result.Loading -> Box(
            modifier = modifier
                .clip(MaterialTheme.shapes.extraSmall)
                .height(MaterialTheme.space.space60)
                .shimmerEffect()
        )
        is Result.Success -> {
            val list = result.body?.slots
            // A null body, a null slot list and an empty slot list all show the same empty-state
            // section.
            if (list.isNullOrEmpty()) {
                ShowEmptySection(
                    modifier = modifier,
                    titleDescription = "No Slots are currently available!",
                    subtitleDescription = "Looks like no slots are available currently, Please try again later.",
                )
            } else {
                // The row is fed from viewModel.slots, not from the list checked above; the
                // emptiness check only decides whether the row is shown.
                LazyDuration(
                    modifier.horizontalScroll(rememberScrollState()),
                    viewModel,
                    viewModel.slots
                )
            }
        }
        // With no result yet, nothing is drawn.
        null -> {}
    }
}
