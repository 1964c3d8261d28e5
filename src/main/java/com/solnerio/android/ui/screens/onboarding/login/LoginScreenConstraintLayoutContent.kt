/*
 * Composes the login screen's content inside a ConstraintLayoutScope as a vertical chain of seven
 * elements: slider, dots, phone field, continue button, divider, join button and terms text. Each
 * element's constraint block gets the reference of the element placed above it, so changing the
 * order means changing which reference is passed. State comes from LoginViewModel and PagerState,
 * and clicks go to onContinueClicked, an outlinedButtonAction callback or CoachMarksNavigation.
 * After every composition, a SideEffect passes the scope, start, end and channel to
 * sideEffectAction.
 */
package com.solnerio.android.ui.screens.onboarding.login

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.input.ImeAction
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.DotsIndicator
import com.solnerio.android.ui.components.HorizontalSlider
import com.solnerio.android.ui.components.OnBoardingPhoneField
import com.solnerio.android.ui.components.OrDivider
import com.solnerio.android.ui.components.OutlinedButtonWithLeadingIcon
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.TextWithBottomDivider
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

@Composable
fun LoginScreenConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Any>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    sliderState: PagerState,
    viewModel: LoginViewModel,
    onContinueClicked: () -> Unit,
    loginRequestOtpResponse: Result<Unit>?,
    navController: NavController,
    appNavigationViewModel: AppNavigationViewModel,
    context: Context,
    coroutineScope: CoroutineScope,
    loginScreenAttributes: MutableMap<String, Any>,
) {
    // Assigned on every composition of this content, so code that reads contentTracker sees each
    // pass.
    contentTracker.value = Unit
    // Only moves Unknown to Content; a source that is already set stays as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the references from the previous pass, so that createRefs below builds its refs
    // afresh each time this content recomposes.
    scope.reset()
    with(scope) {
        // Seven references, one for each child below; they are destructured in the order of the
        // vertical chain.
        val (slider, sliderDots, phoneField, button, or, join, terms) = createRefs()
        HorizontalSlider(
            modifier = Modifier.constrainAs(ref = slider, constrainBlock = SliderConstraints),
            state = sliderState,
            itemList = viewModel.sliderList
        )
        // The dot count follows the slider list's size, and the selected dot follows the pager's
        // current page, so both stay in step with HorizontalSlider.
        DotsIndicator(
            modifier = Modifier.constrainAs(
                ref = sliderDots, constrainBlock = SliderDotsConstraints(
                    slider = slider
                )
            ),
            totalDots = viewModel.sliderList.size,
            selectedIndex = sliderState.currentPage
        )
        // The country prefix is fixed, and the Done key on the keyboard fires the same handler as
        // the continue button.
        OnBoardingPhoneField(
            modifier = Modifier.constrainAs(
                ref = phoneField, constrainBlock = PhoneFieldConstraints(
                    sliderDots = sliderDots
                )
            ),
            isError = viewModel.isValidPhoneState.value.isError,
            countryCode = "+91",
            value = viewModel.phoneNumberState.value,
            imeAction = ImeAction.Done,
            onImeAction = onContinueClicked,
            onValueChange = viewModel::onPhoneNumberChanged,
        )
        // Enabled only when the number has no error flag, is not empty, and the last OTP request
        // result is null, an Error or a Success. For example, "98765" with no error and a null
        // result enables it, while any other Result case disables it.
        SimpleButton(
            modifier = Modifier.constrainAs(
                ref = button, constrainBlock = buttonConstraints(
                    phoneField = phoneField
                )
            ),
            textRes = R.string.continue_label,
            enabled =
            !viewModel.isValidPhoneState.value.isError
                    && viewModel.phoneNumberState.value.isNotEmpty()
                    && (loginRequestOtpResponse == null || loginRequestOtpResponse is Result.Error || loginRequestOtpResponse is Result.Success),
            onClick = onContinueClicked
        )
        OrDivider(
            modifier = Modifier.constrainAs(
                ref = or, constrainBlock = dividerConstraints(
                    button = button
                )
            )
        )
        // The handler is built on every composition from the navigation arguments, view models,
        // context and coroutine scope.
        OutlinedButtonWithLeadingIcon(
            modifier = Modifier.constrainAs(
                ref = join, constrainBlock = outlinedButtonConstraints(
                    or = or
                )
            ),
            onButtonClicked = outlinedButtonAction(
                navArgs = loginScreenAttributes,
                navController = navController,
                loginViewModel = viewModel,
                appNavigationViewModel = appNavigationViewModel,
                context = context,
                scope = coroutineScope
            )
        )
        // Taps go through CoachMarksNavigation, which skips login.
        TextWithBottomDivider(
            modifier = Modifier.constrainAs(
                ref = terms, constrainBlock = termsConstraints(
                    join = join
                )
            ),
            onTextClicked = CoachMarksNavigation(appNavigationViewModel, navController)
        )
    }
    // Hands the laid-out scope back to the layout after every composition
    SideEffect(
        remember(scope, channel) {
            // Created only once for each scope and channel pair, and then run by SideEffect after
            // every successful composition.
            sideEffectAction(
                scope, start, end, channel
            )
        }
    )
}
