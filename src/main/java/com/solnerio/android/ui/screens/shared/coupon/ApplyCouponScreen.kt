/*
 * Shows the coupons available for a space, enterprise or category and lets the user apply one,
 * either by tapping a listed coupon or by typing a code. ApplyCouponScreen builds a
 * GetCouponRequest from its arguments and starts the first fetch when the screen is created.
 * ApplyCouponScreenContent turns the ViewModel's coupon Result into an error row, skeleton cards
 * or coupon cards, below the code input. InputCoupon checks a typed code through searchCouponCode
 * before applying it. Both paths call applyCoupon with transactionId and, once it succeeds, show a
 * toast and pop the back stack.
 */
package com.solnerio.android.ui.screens.shared.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.CouponCard
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowSwipeRefresh
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.GetCouponRequest
import com.solnerio.data.remote.Result

import kotlinx.serialization.json.Json

/**
 * Entry point; the request built here is rebuilt on each recomposition and reused for the first
 * fetch, pull-to-refresh and error retry.
 */
@Composable
fun ApplyCouponScreen(
    id: String,
    couponType: Int,
    idType: Int,
    transactionId: String,
    navController: NavController,
    viewModel: ApplyCouponViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // idType tells which request field the id fills; for 3 the id is a JSON list of ids
    val couponRequest =
        GetCouponRequest(
            couponType = couponType,
            spaceId = id.takeIf { idType == 1 },
            enterpriseId = id.takeIf { idType == 2 },
            categoryId =
                id.takeIf { idType == 3 }?.run {
                    // For idType 3 the id must be a JSON array of strings such as ["a","b"];
                    // decodeFromString throws on anything else, and no other idType fills
                    // categoryId.
                    Json.Default.decodeFromString<List<String>?>(this)
                },
        )
    // ON_CREATE fires once per lifecycle creation rather than on every recomposition, so
    // analytics, top bar setup and the first fetch are not repeated while the screen redraws.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("Coupons Screen")
        appNavigationViewModel.writeTopBarData("Apply Coupon", isLocationType = false, isShowNavigationIcon = true, isShowNotificationIcon = false, "ApplyCouponScreen")
        viewModel.getCoupons(couponRequest)
    }
    // The same request instance is passed twice: the error row's retry uses getCouponRequest,
    // while refresh and the input row use couponRequest.
    ApplyCouponScreenContent(couponRequest, transactionId, couponRequest, navController, viewModel)
}

@Composable
private fun ApplyCouponScreenContent(
    getCouponRequest: GetCouponRequest,
    transactionId: String,
    couponRequest: GetCouponRequest,
    navController: NavController,
    viewModel: ApplyCouponViewModel
) {
    // The list is driven by getCouponFlow, separate from couponStatusFlow, so validating a typed
    // code does not clear or reload the list.
    val couponsResult by viewModel.getCouponFlow.collectAsStateWithLifecycle()
    val isLoading = couponsResult is Result.Loading
    // The swipe indicator spins whenever the list Result is Loading, including the first fetch
    // started on create.
    ShowSwipeRefresh(isRefreshing = isLoading, onRefresh = { viewModel.getCoupons(couponRequest) }) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The input row is the first item in every state, so a code can still be entered while
            // the list is loading or has failed.
            item {
                Spacer(modifier = Modifier.height(MaterialTheme.space.space12))
                InputCoupon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.space.space16),
                    id = transactionId,
                    navController = navController,
                    viewModel = viewModel,
                    couponRequest = couponRequest
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
            }
            when (val data = couponsResult) {
                is Result.Error -> {
                    item {
                        ShowHorizontalError(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            viewModel.getCoupons(getCouponRequest)
                        }
                    }
                }
                is Result.Loading -> {
                    // Five placeholder cards stand in for the list until a Success or Error
                    // arrives.
                    items(5) {
                        ApplyCouponSkeletonCard(modifier = Modifier.fillMaxWidth())
                    }
                }
                is Result.Success -> {
                    // A Success whose body is null or empty adds no items, leaving only the input
                    // row visible.
                    if (!data.body.isNullOrEmpty()) {
                        items(data.body!!) { coupon ->
                            CouponCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = MaterialTheme.space.space16,
                                        vertical = MaterialTheme.space.space16
                                    ), couponResponse = coupon
                            ) {
                                // Tapping a card applies that coupon's id to transactionId; the
                                // toast and popBackStack run only from applyCoupon's completion
                                // callback.
                                viewModel.applyCoupon(transactionId,coupon.id!!){
                                    Helper.showToast("Coupon is successfully applied.")
                                    navController.popBackStack()
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}

@Composable
fun InputCoupon(
    id: String,
    modifier: Modifier,
    navController: NavController,
    viewModel: ApplyCouponViewModel,
    couponRequest: GetCouponRequest
) {
    // Validation state of the typed code; while it is Loading the apply button is replaced by a
    // spinner.
    val couponCodeValidationResult by viewModel.couponStatusFlow.collectAsStateWithLifecycle()
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The field shows the stored code upper-cased, but searchCouponCode later receives
        // couponCode.value directly, without this upper-casing.
        OutlinedTextField(
            value = viewModel.couponCode.collectAsStateWithLifecycle().value.uppercase(),
            onValueChange = { code ->
                viewModel.onCouponChanged(code)
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = {
                Text(text = "Enter coupon code")
            }
        )

        // Replacing the button with a progress indicator during Loading means a second search
        // cannot be started until the first one settles.
        when (couponCodeValidationResult) {
            is Result.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(MaterialTheme.space.space40)
                        .padding(end = MaterialTheme.space.space12)
                )
            }
            else -> {
                // The button is enabled only when the stored code is longer than four characters,
                // so "ABCD" stays disabled and "ABCDE" enables it. On a match, searchCouponCode
                // hands back a coupon id that is then applied to the transaction id, and the
                // screen closes on success.
                TextButton(
                    onClick = {
                        viewModel.searchCouponCode(
                            viewModel.couponCode.value,
                            couponRequest
                        ) {
                            viewModel.applyCoupon(id,it){
                                Helper.showToast("coupon is successfully applied." )
                                navController.popBackStack()
                            }
                        }
                    },
                    enabled = viewModel.couponCode.collectAsStateWithLifecycle().value.length > 4,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    // After a failed search the same button reads retry; otherwise it reads apply.
                    Text(
                        text = stringResource(
                            id =
                            if(couponCodeValidationResult is Result.Error)
                                R.string.retry
                            else
                                R.string.apply
                        ),
                    )
                }
            }
        }
    }
}

/** Placeholder card shown while the coupon list loads. */
@Composable
private fun ApplyCouponSkeletonCard(modifier: Modifier) {
    // The fixed-height box is clipped to the small shape before the shimmer is drawn, so the
    // effect follows the rounded corners.
    Box(
        modifier = modifier
            .padding(horizontal = MaterialTheme.space.space16, vertical = MaterialTheme.space.space16)
            .height(MaterialTheme.space.space70)
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect()
    )
}
