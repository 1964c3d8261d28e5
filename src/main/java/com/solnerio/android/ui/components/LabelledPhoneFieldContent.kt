/*
 * Lays out a caption, a country-code box and a phone text field inside a ConstraintLayout scope,
 * then publishes the resulting constraint set to the caller. The three references form a chain:
 * the label is at the top-left, the code box is below it, and the field is to the right of the
 * code box on the same row. Focus events latch a caller-owned flag, and that flag, together with
 * the live focus state and the phone length, decides when the error outline appears. As in the
 * other section contents, each invoke writes the tracker and composition source first, and a
 * SideEffect runs after composition to seed start and end or to send later sets through the
 * channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

/**
 * The MutableState and Ref parameters belong to the caller, and this class only writes into them;
 * isFocused is set to true here but never set back to false.
 */
internal class LabelledPhoneFieldContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val textLabel: Int,
    private val selectedCountryCode: String,
    private val imeAction: ImeAction,
    private val interactionSource: MutableInteractionSource,
    private val isFocused: MutableState<Boolean>,
    private val isError: Boolean,
    private val phone: String,
    private val onDone: () -> Unit,
    private val onNext: () -> Unit,
    private val onPhoneChanged: (String) -> Unit,
    private val isReadOnly: Boolean
) {
    @Composable
    operator fun invoke() {
           contentTracker.value = Unit
           // Only an Unknown source becomes Content; any other value is left as the caller set it.
           if (compositionSource.value == CompositionSource.Unknown) {
               compositionSource.value = CompositionSource.Content
           }
           // Clearing the scope before createRefs keeps the three references in the same order on
           // every recomposition, so the remembered constraint blocks keep matching their
           // children.
           scope.reset()
           val (labelRef, countryCodeRef, phoneFieldRef) = scope.createRefs()
           Text(
               text = stringResource(id = textLabel),
               modifier = with(scope) {
                   Modifier.constrainAs(
                       ref = labelRef,
                       constrainBlock = remember {
                           {
                               // The label is pinned to the parent's top-left corner, and the
                               // other two children chain off it.
                               top.linkTo(parent.top)
                               start.linkTo(parent.start)
                           }
                       }
                   )
               },
               color = MaterialTheme.colorScheme.onSurface,
               style = MaterialTheme.typography.bodySmall,
           )
           CountryCodeLabel(
               countryCode = selectedCountryCode,
               modifier = with(scope) {
                   // Keyed on labelRef so the block is rebuilt if the label ref changes.
                   Modifier.constrainAs(
                       ref = countryCodeRef,
                       constrainBlock = remember(labelRef) {
                           {
                               // The country code box sits just below the label, at the parent's
                               // start edge.
                               top.linkTo(labelRef.bottom)
                               start.linkTo(parent.start)
                           }
                       }
                   )
               }
                   .background(
                       color = MaterialTheme.colorScheme.surfaceVariant,
                   )
                   .clip(MaterialTheme.shapes.extraSmall)
                   .border(
                       width = MaterialTheme.space.space1,
                       color = MaterialTheme.colorScheme.outline,
                       shape = MaterialTheme.shapes.extraSmall,
                   )
           )
           // The error outline appears when isError holds and either the field has been focused
           // before and is not focused now, or the phone is exactly 10 characters long. For
           // example, with isError true, "12345" is flagged only after the user leaves the field,
           // while a 10-character number is flagged even while typing.
           OutlinedTextField(
               value = phone,
               onValueChange = onPhoneChanged,
               modifier = with(scope) {
                   Modifier.constrainAs(
                       ref = phoneFieldRef,
                       constrainBlock = remember(countryCodeRef) {
                           {
                               // Because it is aligned to the code box's top and starts at its
                               // end, the field sits on the same row, to the right of the country
                               // code.
                               top.linkTo(countryCodeRef.top)
                               start.linkTo(countryCodeRef.end)
                           }
                       }
                   )
               }
                   .heightIn(min = MaterialTheme.space.space48)
                   .onFocusEvent(remember {
                       {
                           // Only a gain of focus is recorded; losing focus never clears the flag,
                           // so isFocused means the field has been focused at least once.
                           if (it.isFocused) {
                               isFocused.value = true
                           }
                       }
                   }),
               label = null,
               textStyle = MaterialTheme.typography.bodyMedium,
               enabled = true,
               keyboardOptions = KeyboardOptions.Default.copy(
                   keyboardType = KeyboardType.Phone,
                   imeAction = imeAction,
               ),
               keyboardActions = KeyboardActions(
                   onDone = remember(onDone) {
                       {
                           // The wrapper is remembered with onDone as its key, so a new callback
                           // from the caller replaces the old one.
                           onDone()
                       }
                   },
                   onNext = remember(onNext) {
                       {
                           // onNext uses the same keying; the imeAction passed in KeyboardOptions
                           // decides which of the two actions the keyboard offers.
                           onNext()
                       }
                   },
               ),
               isError = (!interactionSource.collectIsFocusedAsState().value && isFocused.value && isError) || (phone.length == 10 && isError),
               leadingIcon = null,
               readOnly = isReadOnly,
               placeholder = {
               },
               interactionSource = interactionSource,
           )
           // Seeds start and end with the first constraint set, later ones go through the channel
           SideEffect(
               effect = remember(scope, channel) {
                   {
                       // The cloned container gives a set that later resets of the scope do not
                       // share, and it is built on every successful composition.
                       val result = RawConstraintSet(scope.containerObject.clone())
                       if (start.value == null || end.value == null) {
                           start.value = result
                           end.value = start.value
                       } else {
                           // The non-suspending trySend is what allows the send from inside this
                           // plain effect.
                           channel.trySend(result)
                       }
                   }
               }
           )
    }
}
