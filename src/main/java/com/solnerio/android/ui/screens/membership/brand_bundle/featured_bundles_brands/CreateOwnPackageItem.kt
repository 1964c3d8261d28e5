/*
 * Renders a clickable section for building a custom package, followed by vertical spacing, inside
 * a lazy list item. Each tap launches a coroutine in the supplied scope that takes the first
 * emitted login value. A non-empty personal auth token leads to an analytics event and navigation
 * to the custom membership screen. Otherwise the view model posts an event.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CreateOwnPackageItem(
    private val coroutineScope: CoroutineScope,
    private val viewModel: BrandBundleViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val navController: NavController

) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // A fresh empty map is created on every recomposition. Because remember compares keys with
        // equals and two empty HashMaps are equal, this key alone never forces the click lambda to
        // be rebuilt.
        val map = HashMap<String, Any>()
        val checkIfLogin: () -> Unit =
            remember(coroutineScope, viewModel, appNavigationViewModel, map, navController) {
                {
                    coroutineScope.launch {
                        // The current login state is read once per tap, so each tap triggers
                        // either navigation or an event.
                        viewModel.isLogin.first().let {
                            // A null token and an empty token both count as logged out.
                            if (!it.personalAuthToken.isNullOrEmpty()) {
                                appNavigationViewModel.weAnalytics.track("Create your own package", map)
                                navController.navigate("CustomMembershipScreen")
                            } else viewModel.postEvent()
                        }
                    }
                }
            }

        // heightIn keeps the clickable area at least space60 tall, even if the section's content
        // is shorter.
        CreateYourOwnPackagesSection(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space60)
                .clickable(onClick = checkIfLogin)
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space32))
    }
}
