/*
 * Builds the children of a coupon card inside a ConstraintLayout scope: the coupon code, an apply
 * button, a tagline and an expandable description. Each composition writes the content tracker so
 * the measure policy runs again, sets the composition source, resets the scope and creates fresh
 * refs. The title is constrained first, the button against the title, the tagline against the
 * title and the description against the tagline. After composition, a SideEffect passes the scope,
 * start, end and the remeasure channel to CouponCardSideEffect.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

@Composable
internal fun CouponCardConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    remeasureRequester: Channel<Unit>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    coupon: CouponDTO,
    coroutineScope: CoroutineScope,
    clipboardManager: Clipboard,
    onApplyCouponBtnClicked: () -> Unit,
    isViewMore: MutableState<Boolean>,
){
    // Writing the tracker makes the measure policy run again after this recomposition
    contentTracker.value = Unit
    // Only an Unknown source is switched to Content; any other value set earlier is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears state from the previous pass so the refs created below start fresh on every
    // recomposition.
    scope.reset()
    // A collapsed description shows one line; once isViewMore is true the limit is Int.MAX_VALUE,
    // so every line shows.
    val maxLine = if(isViewMore.value) Int.MAX_VALUE else 1
    // The description is drawn in onBackground at the theme's font10 size with the labelSmall font
    // family.
    val annotatedString:AnnotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.onBackground,fontSize = MaterialTheme.font.font10, fontFamily = MaterialTheme.typography.labelSmall.fontFamily)) {
            append(coupon.description)
        }
        pushStringAnnotation(tag = "", annotation = "")
        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.onPrimary, fontSize = MaterialTheme.font.font10, fontFamily = MaterialTheme.typography.labelSmall.fontFamily, textDecoration = TextDecoration.Underline)) {
        }
        pop()
    }
    with(scope)
    {
        val (title, btn, tagline, des) = scope.createRefs()
        // Tapping the coupon code runs CouponCardClickAction with the coroutine scope, clipboard
        // and coupon; a null code shows the not_available string instead.
        Text(
            modifier = Modifier
                .constrainAs(
                    ref = title,
                    constrainBlock = CouponCardInitialConstraint
                )
                .clickable { CouponCardClickAction(coroutineScope, clipboardManager, coupon) },
            text = coupon.couponCode ?: stringResource(id = R.string.not_available),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface

        )

        TextButton(
            modifier = Modifier.constrainAs(
                ref = btn,
                constrainBlock = CouponCardConstrainReference(title)
            ),
            onClick = onApplyCouponBtnClicked
        ) {
            Text(text = stringResource(id = R.string.apply).uppercase())
        }

        Text(
            modifier = Modifier.constrainAs(
                ref = tagline,
                constrainBlock = CouponCardConstrainTagline(title)
            ),
            text = coupon.tagline ?: stringResource(id = R.string.not_available),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.secondaryContainer
        )


        // Any tap on the description flips isViewMore, so one tap expands it and the next tap
        // collapses it to a single line again.
        ClickableText(
            text = annotatedString,
            style = MaterialTheme.typography.bodySmall,
            maxLines = maxLine,
            onClick = { isViewMore.value = !isViewMore.value },
            modifier = Modifier.constrainAs(
                ref = des,
                constrainBlock = CouponCardConstrainReference2(tagline)

            )
        )


        // Runs after every successful composition, so CouponCardSideEffect sees the constraints
        // declared in this pass.
        SideEffect {
            CouponCardSideEffect(
                scope = scope,
                start = start,
                end = end,
                remeasureRequester = remeasureRequester
            )
        }

    }
}
