/*
 * Lays out the add-invitee sheet in a ConstraintLayout: a handle, a title, name and email inputs,
 * a phone field tied to BookDayPassViewModel, and two buttons, each placed below the one before
 * it. Each run resets the scope, records fresh constraints, then snapshots them in a SideEffect.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.components.OnBoardingPhoneField
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

// Content of the add-invitee bottom sheet's ConstraintLayout.
internal class AddInviteeConstraintLayoutContent constructor(val contentTracker:MutableState<Unit>, val compositionSource:Ref<CompositionSource>, val scope:ConstraintLayoutScope, val channel:Channel<RawConstraintSet>, val startSet:MutableState<RawConstraintSet?>, val endSet:MutableState<RawConstraintSet?>, val viewModel:BookDayPassViewModel) {
	/**
	 * Order inside matters: every constrainAs call must reach the scope before the SideEffect
	 * below takes its snapshot.
	 */
	@Composable
	operator fun invoke() {
		// Writes the tracker state at the start of every run of this content.
		this.contentTracker.value = Unit
		// Sets the source to Content only while it is still Unknown, so any other value already
		// there is kept.
		if (this.compositionSource.value == CompositionSource.Unknown) {
			this.compositionSource.value = CompositionSource.Content
		}
		// Clears what the previous run recorded in the scope, so the refs and constraints below
		// are built anew instead of being added to old ones.
		this.scope.reset()
		with(this.scope) {
			// The nine refs form a vertical chain, in which each element's constraints take the
			// ref of the element above it, from the handle down to the add button.
			val (handleRef, titleRef, nameLabelRef, nameFieldRef, emailLabelRef, emailFieldRef, phoneFieldRef, secondaryButtonRef, addButtonRef) = createRefs()
			Spacer(modifier = Modifier.clip(shape = CircleShape).width(MaterialTheme.space.space60).height(MaterialTheme.space.space6).constrainAs(handleRef, AddInviteeHandleConstraints))
			// Each constraint object is remembered per anchor ref, so it is reused while that ref
			// stays equal and rebuilt when it changes; the title's format argument is the fixed
			// count 1.
			Text(text = stringResource(R.string.enter_guest_details, 1), modifier = Modifier.constrainAs(titleRef, remember(handleRef) { AddInviteeTitleConstraints(handleRef) }), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
			Text(text = stringResource(R.string.enter_name), modifier = Modifier.constrainAs(nameLabelRef, remember(titleRef) { AddInviteeNameLabelConstraints(titleRef) }), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodySmall)
			OutlinedInputField(modifier = Modifier.constrainAs(nameFieldRef, remember(nameLabelRef) { AddInviteeNameFieldConstraints(nameLabelRef) }).clip(shape = MaterialTheme.shapes.extraSmall), label = R.string.enter_name, imeAction = ImeAction.Next, keyboardType = KeyboardType.Text, onAction = AddInviteeNameFieldAction)
			Text(text = stringResource(R.string.enter_email), modifier = Modifier.constrainAs(emailLabelRef, remember(nameFieldRef) { AddInviteeEmailLabelConstraints(nameFieldRef) }), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodySmall)
			OutlinedInputField(modifier = Modifier.constrainAs(emailFieldRef, remember(emailLabelRef) { AddInviteeEmailFieldConstraints(emailLabelRef) }).clip(shape = MaterialTheme.shapes.extraSmall), label = R.string.enter_email, imeAction = ImeAction.Next, keyboardType = KeyboardType.Email, onAction = AddInviteeEmailFieldAction)
			// Reading these state values during composition makes this content recompose when the
			// phone validity or the number changes.
			val flag:Boolean = this@AddInviteeConstraintLayoutContent.viewModel.isValidPhoneState.value.isError
			val phoneModifier:Modifier = Modifier.fillMaxWidth().padding(vertical = MaterialTheme.space.space20).constrainAs(phoneFieldRef, remember(emailFieldRef) { AddInviteePhoneFieldConstraints(emailFieldRef) })
			val s:String = this@AddInviteeConstraintLayoutContent.viewModel.phoneNumberState.value
			val viewModel:BookDayPassViewModel = this@AddInviteeConstraintLayoutContent.viewModel
			// Remembering the bound reference per view model gives the phone field the same
			// callback object on every recomposition.
			val onPhoneNumberChanged = remember(viewModel) { viewModel::onPhoneNumberChanged }
			OnBoardingPhoneField(modifier = phoneModifier, isError = flag, errorMessage = "", value = s, imeAction = ImeAction.Done, onValueChange = onPhoneNumberChanged)
			TextButton(onClick = AddInviteeSecondaryButtonClick, modifier = Modifier.constrainAs(secondaryButtonRef, remember(phoneFieldRef) { AddInviteeSecondaryButtonConstraints(phoneFieldRef) }), content = BookDayPassScreenComposables.addInviteeSecondaryButtonContent)
			SimpleButton(modifier = Modifier.constrainAs(addButtonRef, remember(secondaryButtonRef) { AddInviteeAddButtonConstraints(secondaryButtonRef) }), text = R.string.add_invitees)
		}
		// SideEffect runs after the composition is applied, so the snapshot holds this run's
		// constraints; the updater is rebuilt only when the scope or the channel changes.
		SideEffect(effect = remember(this.scope, this.channel) { AddInviteeConstraintSetUpdate(this.scope, this.startSet, this.endSet, this.channel) })
	}
}
