/*
 * Shows the user's saved GST records so one can be applied to a given transaction, or a new one
 * added. ApplyGSTScreen sets the top bar and starts the list fetch, then hands off to
 * ApplyScreenContent. ApplyScreenContent collects two view-model flows: the fetched list and the
 * status of the apply request. applyGST turns the list Result into lazy rows: an error row,
 * shimmer placeholders, an empty message, or one ApplyGSTCard per entry. A card's button passes
 * its gstId back up, where the view model applies it to transactionId and a completion lambda
 * closes the screen.
 */
package com.solnerio.android.ui.screens.shared.gst

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShimmerBox
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowSwipeRefresh
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.sharedmodels.GSTResponse
import com.solnerio.data.remote.Result

@Composable
fun ApplyGSTScreen(
    transactionId: String,
    navController: NavController,
    viewModel: ApplyGSTViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // This runs in an effect, so the screen event is sent once when ApplyGSTScreen enters
    // composition and not on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Apply Gst Screen")
    }
    // The top-bar setup and the first fetch run on the lifecycle ON_CREATE event, not on
    // composition, unlike the analytics call above.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            title = "Apply and Add GST",
            isLocationType = false,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = "ApplyGSTScreen"
        )

        // The same getGSTList call is also the swipe-refresh action and the error-row retry, so
        // each of those fetches the list again.
        viewModel.getGSTList()
    }
    ApplyScreenContent(
        transactionId,
        navController,
        viewModel
    )
}

@Composable
private fun ApplyScreenContent(
    transactionId: String,
    navController: NavController,
    viewModel: ApplyGSTViewModel
) {

    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below STARTED.
    val gstList by viewModel.getGSTListFlow.collectAsStateWithLifecycle()
    val applyGSTStatus by viewModel.applyGSt.collectAsStateWithLifecycle()
    // This flag drives only the swipe-refresh spinner; applyGST shows the same Loading state as
    // shimmer rows inside the list.
    val isLoading = gstList is Result.Loading

    ShowSwipeRefresh(
        isRefreshing = isLoading,
        onRefresh = viewModel::getGSTList
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            applyGST(
                gst = gstList,
                viewModel = viewModel,
                isEnable = (applyGSTStatus is Result.Success
                        || applyGSTStatus is Result.Error || applyGSTStatus == null),
                onApplyBtnClicked = { gstId ->
                    if (applyGSTStatus is Result.Success || applyGSTStatus is Result.Error || applyGSTStatus == null) {
                        // The lambda given here clears isShowApplyGSTDialog, shows the message it
                        // receives as a toast, then pops this screen. When it gets called is up to
                        // the view model.
                        viewModel.applyGST(transactionId, gstId) {
                            viewModel.isShowApplyGSTDialog.value=false
                            Helper.showToast(it)
                            navController.popBackStack()

                        }
                    }
                })

            // This link is added after whatever applyGST emitted, so it appears in every state,
            // including below the error, shimmer or empty row.
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.space.space16)
                ) {
                    TextButton(
                        onClick = { navController.navigate("AddGSTScreen/$transactionId") },
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        Text(
                            text = "+ Add New GST",
                            style = MaterialTheme.typography.labelSmall,
                            textAlign = TextAlign.End,
                            color = Color.Black
                        )
                    }
                }
            }

        }
    }

}

/**
 * Adds lazy-list items for each state of the fetched GST list. The enable flag and the click
 * callback are passed through unchanged to every card.
 */
private fun LazyListScope.applyGST(
    gst: Result<List<GSTResponse>?>,
    viewModel: ApplyGSTViewModel,
    isEnable: Boolean,
    onApplyBtnClicked: (String) -> Unit,
) {
    when (gst) {
        is Result.Error -> {
            item {
                ShowHorizontalError(
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = viewModel::getGSTList
                )
            }
        }

        is Result.Loading -> {
            // A fixed count of five shimmer bars stands in for rows while the list loads.
            items(5) {
                ShimmerBox(
                    Modifier
                        .padding(horizontal = MaterialTheme.space.space16)
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space12)
                )
            }
        }

        is Result.Success -> {
            val data = gst.body
            // A null body and an empty list are treated the same way and both show the "No GST
            // Found" row.
            if (data.isNullOrEmpty()) {
                item {
                    Text(
                        text = "No GST Found",
                        style = MaterialTheme.typography.labelMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            } else {
                // Each entry gets its own card, and all cards share the single isEnable value, so
                // they enable and disable together.
                items(data) { singleData ->
                    ApplyGSTCard(
                        gstResponse = singleData,
                        isEnable = isEnable,
                        onApplyBtnClicked = onApplyBtnClicked
                    )

                }
            }
        }
    }
}

/**
 * Draws one bordered card with the company name on top, the GST number below it, and an Apply
 * button at the end. isEnable defaults to true, so callers that leave it out get an active button.
 */
@Composable
fun ApplyGSTCard(
    gstResponse: GSTResponse,
    isEnable: Boolean = true,
    onApplyBtnClicked: (String) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16)
            .border(
                BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                MaterialTheme.shapes.extraSmall
            )

    ) {
        val (companyNameRef, buttonRef, gstNumberRef) = createRefs()
        Text(
            text = gstResponse.companyName ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(companyNameRef) {
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top, 16.dp)
                end.linkTo(parent.end, 16.dp)
                // With fillToConstraints, the company name takes the full width between the 16dp
                // start and end margins instead of its own text width.
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.labelSmall
        )

        TextButton(
            onClick = { onApplyBtnClicked(gstResponse.gstId!!) },
            modifier = Modifier.constrainAs(buttonRef) {
                // The button is linked to both the top and bottom of the parent, which centres it
                // vertically within the card.
                top.linkTo(parent.top)
                end.linkTo(parent.end, 16.dp)
                bottom.linkTo(parent.bottom)

            },
            enabled = isEnable
        ) {
            Text(
                text = "Apply GST",
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.End,
                color = Color.Black
            )
        }

        Text(
            text = gstResponse.gstNumber ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(gstNumberRef) {
                // The GST number lines up with the company name's start edge and sits 16dp below
                // it. Its bottom link to the parent, with a 16dp margin, sets the card's height.
                start.linkTo(companyNameRef.start)
                top.linkTo(companyNameRef.bottom, 16.dp)
                bottom.linkTo(parent.bottom, 16.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
    }

}
