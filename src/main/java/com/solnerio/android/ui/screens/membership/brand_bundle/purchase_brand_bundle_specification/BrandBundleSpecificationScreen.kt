/*
 * Renders the purchase step for a brand bundle: a membership name field, a read-only visit count
 * and a purchase button whose caption, enabled state and loader follow the latest purchase result.
 * The public screen logs the screen view and writes the top bar title from the visit count when
 * the lifecycle reaches ON_CREATE. It then hands every argument except appNavigationViewModel to
 * the private content. The content reads the name from the view model's membershipNameState and
 * the purchase result from brandBundleFlow, so both the typed name and the request state drive the
 * button's recomposition.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.OutlinedBorderTextFeaturedBundle
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result

@Composable
fun BrandBundleSpecificationScreen(
    navController: NavController,
    viewModel: BrandBundleSpecificationViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    totalVisits: String,
    price: String,
    categoryId: String?,
    enterpriseId: String?
) {
    // Keyed on Unit, so the screen view is logged once when this composable enters composition,
    // not again on each recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Purchase Brand Bundle Specification Screen")
    }
    // Read here during composition because the lifecycle callback below is a plain lambda, not a
    // composable, and cannot read LocalContext itself.
    val context = LocalContext.current
    // Writing the top bar from a lifecycle event rather than in the composable body keeps it from
    // being rewritten on each recomposition. The title is purchase_seats_plan formatted with
    // totalVisits as its argument.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            context.getString(R.string.purchase_seats_plan, totalVisits),
            false,
            true,
            false,
            "PurchaseBrandSpecificationScreen"
        )
    }

    PurchaseBrandBundleContent(
        navController = navController,
        model = viewModel,
        totalVisits = totalVisits,
        price = price,
        categoryId = categoryId,
        enterpriseId = enterpriseId
    )
}

@Composable
private fun PurchaseBrandBundleContent(
    navController: NavController,
    model: BrandBundleSpecificationViewModel,
    totalVisits: String,
    price: String,
    categoryId: String?,
    enterpriseId: String?
) {
    // Starts as null before the flow emits. Null is neither Error nor Loading, so at first the
    // button shows buy_now and is enabled as soon as a name is typed. Collection pauses while the
    // lifecycle is below STARTED.
    val brandBundleResponse = model.brandBundleFlow.collectAsStateWithLifecycle(null).value

    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Both guidelines sit space16 in from the edges. Every child links its start to the start
        // guideline, and the full-width children also link their end to the end guideline, so all
        // content shares the same side inset.
        val startGuideLine = createGuidelineFromStart(MaterialTheme.space.space16)
        val endGuideLine = createGuidelineFromEnd(MaterialTheme.space.space16)
        // Four of these refs form a top-to-bottom chain: nameTitle is pinned to the parent top,
        // and nameInput, countTitle and countEditor each hang from the bottom of the one before.
        // purchaseButton is the only ref outside that chain.
        val (
            nameTitle, nameInput, countTitle, countEditor, purchaseButton
        ) = createRefs()

        Text(
            modifier = Modifier.constrainAs(nameTitle) {
                top.linkTo(parent.top)
                start.linkTo(startGuideLine)
            },
            text = stringResource(id = R.string.enter_membership_name),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        // The field shows model.membershipNameState and writes edits back through
        // onMembershipNameChanged. The button's enabled check reads the same state, so typing
        // updates it. onNext does nothing.
        OutlinedInputField(
            modifier = Modifier.constrainAs(nameInput) {
                top.linkTo(nameTitle.bottom)
                start.linkTo(startGuideLine)
                end.linkTo(endGuideLine)
            },
            placeholder = R.string.membership_name_placeholder,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            onNext = NextFocusAction,
            value = model.membershipNameState.value,
            onValueChange = MembershipNameChangedListener(model)
        )

        Text(
            modifier = Modifier.constrainAs(countTitle) {
                top.linkTo(nameInput.bottom)
                start.linkTo(startGuideLine)
            },
            text = stringResource(id = R.string.number_of_visits),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        // Shows totalVisits as fixed bordered text rather than an input, so the visit count passed
        // into the screen cannot be edited here and reaches the purchase unchanged.
        OutlinedBorderTextFeaturedBundle(
            modifier = Modifier.constrainAs(countEditor) {
                top.linkTo(countTitle.bottom)
                start.linkTo(startGuideLine)
                end.linkTo(endGuideLine)
            },
            text = totalVisits,
            fontSize = MaterialTheme.space.space16,
            horizontalAlignment = Alignment.CenterStart,
            borderStroke = BorderStroke(
                width = MaterialTheme.space.space1,
                color = MaterialTheme.colorScheme.outline
            )
        )

        // Linked to both parent top and bottom, so it is centred vertically, independent of the
        // fields above. It is enabled only while the name is non-empty and no request is Loading.
        // It reads Retry only after an Error; a click sends the purchase (PurchaseActionHandler).
        ButtonWithLoader(
            modifier = Modifier.constrainAs(purchaseButton) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(startGuideLine)
                end.linkTo(endGuideLine)
            },
            caption = if (brandBundleResponse is Result.Error) R.string.retry else R.string.buy_now,
            enabled = model.membershipNameState.value.isNotEmpty() &&
                    brandBundleResponse !is Result.Loading,
            isLoading = brandBundleResponse is Result.Loading,
            onClick = PurchaseActionHandler(
                brandBundleResponse,
                categoryId,
                model,
                totalVisits,
                price,
                enterpriseId,
                navController
            )
        )
    }
}
