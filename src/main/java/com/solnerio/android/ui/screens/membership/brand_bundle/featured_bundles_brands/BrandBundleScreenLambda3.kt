/*
 * Fills a LazyListScope with the brand bundle list. On invoke, the function object passes its
 * stored index, view models, sheet, navigation, analytics map and load result to
 * brandBundleListContent, along with the receiving scope.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.navigation.NavController

import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result

import kotlinx.coroutines.CoroutineScope

/**
 * result is nullable and passed on unchanged, so brandBundleListContent decides what a missing
 * result shows.
 */
internal class BrandBundleScreenLambda3(
    private val index: Int,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val viewModel: BrandBundleViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val isLoggedOut: Boolean,
    private val bundlePurchaseEventAttributes: MutableMap<String, Any?>,
    private val navController: NavController,
    private val result: Result<List<BrandsBundlesResponse>>?
) : (LazyListScope) -> Unit {
    /**
     * Each call forwards the same captured values, so one instance can populate any number of
     * scopes identically.
     */
    override fun invoke(scope: LazyListScope) {
        brandBundleListContent(
            index = index,
            appNavigationViewModel = appNavigationViewModel,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            sheetState = sheetState,
            isLoggedOut = isLoggedOut,
            bundlePurchaseEventAttributes = bundlePurchaseEventAttributes,
            navController = navController,
            result = result,
            scope = scope
        )
    }
}
