/*
 * Renders a coupon card's contents inside a ConstraintLayout scope: a code text, an apply button,
 * a tagline and a description that expands when clicked. CouponCardContentLambda resets the scope,
 * builds its refs and constraint blocks on each composition, then compares the scope's helper hash
 * with its value from before the reset. If it changed, onHelpersChanged is queued as a side
 * effect. The expand state lives in the shared isViewMore, which both sets the description's line
 * limit and is handed to its click handler.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body passed as a value, with every input captured as a constructor field so invoke
 * needs no parameters.
 */
internal class CouponCardContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val coupon: CouponDTO,
    private val coroutineScope: CoroutineScope,
    private val clipboardManager: Clipboard,
    private val onApplyCouponBtnClicked: () -> Unit,
    private val isViewMore: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Writes the tracker that the caller shares, on each composition of this content.
        contentTracker.value = Unit
        val scopeHelpersHashCode = scope.helpersHashCode
        scope.reset()

        // Build the annotated string for the description, followed by an empty underlined span
        val annotatedStringBuilder = AnnotatedString.Builder()
        with(annotatedStringBuilder) {
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = MaterialTheme.font.font10,
                    fontFamily = MaterialTheme.typography.labelSmall.fontFamily
                )
            ) {
                append(coupon.description)
            }
            // The annotation and the underlined style wrap no characters, so the built text is
            // exactly the description.
            pushStringAnnotation("", "")
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = MaterialTheme.font.font10,
                    fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                    textDecoration = TextDecoration.Underline
                )
            ) {}
            pop()
        }
        val annotatedString = annotatedStringBuilder.toAnnotatedString()

        // Create references
        val (couponCodeTextRef, applyCouponButtonRef, couponTaglineTextRef, couponDescriptionTextRef) = scope.createRefs()

        // Coupon Code Text
        Text(
            text = coupon.couponCode ?: stringResource(id = R.string.not_available),
            modifier = with(scope) {
                Modifier
                    .constrainAs(couponCodeTextRef, CouponCardLambda1)
            }
                .clickable(
                    onClick = remember(coroutineScope, clipboardManager, coupon) {
                        // Keyed on all three captured values, so the click handler is rebuilt only
                        // when one of them changes.
                        CouponCardLambda2(coroutineScope, clipboardManager, coupon)
                    }
                ),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )

        // Apply Coupon Button
        TextButton(
            onClick = onApplyCouponBtnClicked,
            modifier = with(scope) {
                // The constraint block depends only on the code text's ref, so it is remembered
                // against that ref alone.
                Modifier.constrainAs(
                    applyCouponButtonRef,
                    remember(couponCodeTextRef) { CouponCardLambda3(couponCodeTextRef) }
                )
            },
            content = ComposableSingletonsListCardComponents.lambda3
        )

        // Coupon Tagline Text
        Text(
            text = coupon.tagline ?: stringResource(id = R.string.not_available),
            modifier = with(scope) {
                Modifier.constrainAs(
                    couponTaglineTextRef,
                    remember(couponCodeTextRef) { CouponCardLambda4(couponCodeTextRef) }
                )
            },
            color = MaterialTheme.colorScheme.secondaryContainer,
            style = MaterialTheme.typography.labelSmall
        )

        // Coupon Description Clickable Text
        ClickableText(
            modifier = with(scope) {
                // Placed relative to the tagline's ref; when collapsed the description is limited
                // to one line, and when isViewMore is true the limit is Int.MAX_VALUE.
                Modifier.constrainAs(
                    couponDescriptionTextRef,
                    remember(couponTaglineTextRef) { CouponCardLambda5(couponTaglineTextRef) }
                )
            },
            text = annotatedString,
            style = MaterialTheme.typography.bodySmall,
            maxLines = if (isViewMore.value) Int.MAX_VALUE else 1,
            onClick = remember {
                // Remembered with no keys, so the handler built on the first composition keeps the
                // isViewMore object it was given then.
                CouponCardLambda6(isViewMore)
            }
        )

        // Handle side effects when helpers change
        if (scope.helpersHashCode != scopeHelpersHashCode) {
            // Runs onHelpersChanged only after a successful composition, and only when the helper
            // hash differs from the one read before the reset.
            SideEffect(onHelpersChanged)
        }
    }
}
