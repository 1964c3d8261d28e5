/*
 * Lays out the edit-profile form inside a ConstraintLayout scope passed in from outside. The form
 * has a top bar that navigates up, a centred profile icon with a change button, name, phone and
 * e-mail inputs with optional error lines, and two full-width buttons pinned to the bottom. Every
 * collaborator arrives through the constructor, and the instance is called like a composable
 * through invoke. Each call touches the shared tracker and composition source, resets the scope,
 * creates references and declares every child's constraints. Field values and validation states
 * are read from the view model, and edits go back through its change handlers. After each
 * composition, a remembered object built from the scope, the start and end constraint-set states
 * and the channel runs as a side effect.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.OnBoardingPhoneField
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.components.TopActionBarTextWithLeftIcon
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

/**
 * Content of the edit-profile constraint layout: top bar, profile picture,
 * name, phone and e-mail fields and the action buttons.
 */
internal class EditProfileConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val navController: NavController,
    private val onChangeProfileBtnClicked: () -> Unit,
    private val viewModel: EditProfileViewModel,
    private val textFocus: FocusManager,
    private val onPhoneBtnVerifyClicked: () -> Unit,
    private val keyBoardController: SoftwareKeyboardController?
) {


    /**
     * Marked operator so the holder can call the instance like a composable function. The order
     * inside matters: the state writes and the scope reset happen before any reference is created,
     * and the side effect is registered only after all children have been declared.
     */
    @Composable
    operator fun invoke() {

        // Assigned on every run of this content, so the shared tracker is written each time the
        // content composes.
        contentTracker.value = Unit

        // Only the Unknown case is overwritten. On later passes, whatever value was stored
        // elsewhere in the shared Ref is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            // The first composition is driven by the content.
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the scope collected on the previous pass, so createRefs below starts fresh
        // instead of adding to references from the last composition.
        scope.reset()

        with(scope) {
            // Creates fourteen references. nameErrorTxt and emailErrorTxt are bound to a
            // composable only while their error branches run. The rest are bound on every pass.
            val (
                topBar, profileIcon, changeProfileBtn, fullNameTxt,
                nameInputField, nameErrorTxt, phoneInputField, verifyPhoneBtn,
                emailAddressTxt, verifyEmailBtn, emailInputField, emailErrorTxt,
                saveChangesBtn, invite_custom_btn
            ) = createRefs()

            // Linking both start and end to the parent centres the bar horizontally. With
            // preferredWrapContent, the bar takes its own width but is held inside those links.
            TopActionBarTextWithLeftIcon(
                modifier = Modifier.constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, 0.dp)
                    end.linkTo(parent.end, margin = 0.dp)
                    width = Dimension.preferredWrapContent
                },
                text = R.string.edit_profile,
                onActionBtnClicked = {
                    navController.navigateUp()
                }
            )

            // Horizontally centred the same way, directly under the top bar. The
            // contentDescription is a fixed literal, not a string resource.
            Icon(
                modifier = Modifier.constrainAs(profileIcon) {
                    end.linkTo(anchor = parent.end, margin = 0.dp)
                    start.linkTo(anchor = parent.start, margin = 0.dp)
                    width = Dimension.wrapContent
                    top.linkTo(
                        anchor = topBar.bottom,
                        margin = 0.dp
                    )

                },
                tint = MaterialTheme.colorScheme.onSurface,
                imageVector = Icons.Default.AccountCircle,
                contentDescription = "profile picture",
            )
            // Centred under the icon. A click is forwarded unchanged to the callback from the
            // constructor.
            TextButton(
                onClick = onChangeProfileBtnClicked,
                modifier = Modifier.constrainAs(changeProfileBtn) {
                    end.linkTo(anchor = parent.end, margin = 0.dp)
                    start.linkTo(anchor = parent.start, margin = 0.dp)
                    width = Dimension.wrapContent
                    top.linkTo(anchor = profileIcon.bottom, margin = 0.dp)

                }
            ) {
                Text(
                    text = stringResource(R.string.change_profile),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall
                        .copy(
                            textDecoration = TextDecoration.Underline
                        )
                )

            }

            // Sits 24dp in from the parent start. Its 73dp top margin is measured from the icon,
            // not from the change button, so that gap also has to clear the button placed between
            // them.
            Text(
                text = stringResource(R.string.full_name),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.constrainAs(fullNameTxt) {
                    start.linkTo(
                        parent.start,
                        margin = 24.dp
                    )
                    width = Dimension.preferredWrapContent
                    top.linkTo(
                        profileIcon.bottom,
                        margin = 73.dp
                    )

                }
            )

            // The start is tied to the label's start, so the field inherits the label's 24dp
            // inset. fillToConstraints then stretches it from there to the parent end. The Next
            // key moves focus through the handler built from textFocus.
            OutlinedInputField(
                modifier = Modifier
                    .constrainAs(nameInputField) {
                        top.linkTo(fullNameTxt.bottom)
                        start.linkTo(fullNameTxt.start)
                        width = Dimension.fillToConstraints
                        end.linkTo(parent.end, 0.dp)

                    }
                    .heightIn(min = MaterialTheme.space.space48),
                isError = viewModel.isValidNameState.value.isError,

                placeholder = R.string.enter_name,
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Text,
                onNext = MoveFocusNext(textFocus),
                value = viewModel.nameState.value,
                onValueChange = viewModel::onNameChanged,
            )

            // Composed only while name validation reports an error. The phone field's top anchor
            // further down must test the same condition, or it would point at a reference with no
            // constraints.
            if (viewModel.isValidNameState.value.isError) {
                Text(
                    text = viewModel
                        .isValidNameState.value.errorMsg,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.constrainAs(nameErrorTxt) {
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        top.linkTo(
                            nameInputField.bottom,
                            margin = 4.dp
                        )

                    }
                )
            }



            // Declared before phoneInputField but still constrained to it, because all references
            // already exist from createRefs. The top and bottom links centre the button vertically
            // on the field, and the end link places it 6dp inside the field's end edge.
            TextButton(
                onClick = { onPhoneBtnVerifyClicked.invoke() },
                modifier = Modifier.constrainAs(verifyPhoneBtn) {
                    end.linkTo(
                        anchor = phoneInputField.end,
                        margin = 6.dp
                    )

                    top.linkTo(anchor = phoneInputField.top, margin = 0.dp)
                    bottom.linkTo(phoneInputField.bottom, 0.dp)
                    width = Dimension.wrapContent
                },
            ) {
                Text(
                    text = stringResource(R.string.verify_phone),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            // Spans the full parent width, with no 24dp inset. For example, when the name has an
            // error, the field starts right under the error line. Otherwise it starts right under
            // the name input, with no margin in either case.
            OnBoardingPhoneField(
                modifier = Modifier
                    .constrainAs(phoneInputField) {
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        top.linkTo(
                            if (viewModel.isValidNameState.value.isError) nameErrorTxt.bottom else nameInputField.bottom,
                            0.dp
                        )
                        height = Dimension.wrapContent
                        width = Dimension.fillToConstraints

                    },
                isError = viewModel.isValidPhoneState.value.isError,

                value = viewModel.phoneNumberState.value,
                errorMessage = "",
                imeAction = ImeAction.Next,
                onImeAction = EditProfileMoveFocusNext(textFocus),
                onValueChange = viewModel::onPhoneNumberChanged

            )



            // The phone field starts at the parent start, so the 24dp margin here lines this label
            // up with the full-name label.
            Text(
                text = stringResource(R.string.email_address),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.constrainAs(emailAddressTxt) {
                    start.linkTo(
                        phoneInputField.start,
                        24.dp
                    )
                    width = Dimension.wrapContent
                    // Leave room for the phone error message when it is shown.
                    top.linkTo(
                        phoneInputField.bottom,
                        margin = if (viewModel.isValidPhoneState.value.isError) 32.dp else 24.dp
                    )

                }
            )

            // Its top is linked to the label's bottom, which is also where the e-mail field
            // starts. Together with the bottom link, this centres the button vertically over the
            // field's height, at the field's end edge.
            TextButton(
                onClick = {},
                modifier = Modifier.constrainAs(verifyEmailBtn) {
                    top.linkTo(anchor = emailAddressTxt.bottom, margin = 0.dp)
                    bottom.linkTo(anchor = emailInputField.bottom, margin = 0.dp)
                    end.linkTo(anchor = emailInputField.end, 0.dp)
                    width = Dimension.wrapContent

                },
            ) {
                Text(
                    text = stringResource(R.string.verify_email),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall
                        .copy(
                            textDecoration = TextDecoration.Underline
                        )
                )
            }



            // Unlike the name field, this one spans from the parent start rather than from its
            // label. As the last input, it uses the Done action, which calls the handler built
            // from the possibly null keyboard controller.
            OutlinedInputField(
                modifier = Modifier
                    .constrainAs(emailInputField) {
                        top.linkTo(emailAddressTxt.bottom, 0.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints


                    }
                    .heightIn(min = MaterialTheme.space.space48),

                isError = viewModel.isValidEmailState.value.isError,
                placeholder = R.string.email_example,
                onDone = HideKeyboardAction(keyBoardController),
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Email,
                value = viewModel.emailState.value,
                onValueChange = viewModel::onEmailChanged,
            )

            // Follows the same pattern as the name error. No other child is anchored to it, so
            // showing it does not move anything else.
            if (viewModel.isValidEmailState.value.isError) {
                Text(
                    text = viewModel.isValidEmailState.value.errorMsg,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.constrainAs(emailErrorTxt) {
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        top.linkTo(
                            emailInputField.bottom,
                            margin = 4.dp
                        )

                    }
                )
            }



            // Placed from the bottom up: the bottom edge sits 8dp above the top of the invite
            // button. Its position therefore depends only on that button, not on the form fields
            // above.
            SimpleButtonWithBorder(
                modifier = Modifier
                    .constrainAs(saveChangesBtn) {
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        bottom.linkTo(
                            invite_custom_btn.top,
                            8.dp
                        )
                        width = Dimension.fillToConstraints
                    }
                    .heightIn(
                        min = MaterialTheme.space.space38
                    ),
                caption = R.string.save_changes
            )

            // Placed first in the bottom stack, 24dp above the parent bottom, across the full
            // width. Here heightIn comes before constrainAs in the modifier chain, while the save
            // button puts them the other way round.
            OutlinedButton(
                modifier = Modifier
                    .heightIn(
                        min = MaterialTheme.space.space38
                    )
                    .constrainAs(invite_custom_btn) {
                        start.linkTo(
                            parent.start,
                            0.dp
                        )
                        end.linkTo(
                            parent.end,
                            0.dp
                        )
                        bottom.linkTo(
                            parent.bottom,
                            24.dp
                        )
                        width = Dimension.fillToConstraints
                    }
            )
        }


        // The capture object is remembered with scope and channel as keys. It is reused across
        // recompositions until one of those two changes, so later replacements of start or end
        // alone do not build a new one. SideEffect runs it after every successfully applied
        // composition, which is after all the constrainAs calls of the same pass have been made.
        SideEffect(
            effect = remember(scope, channel) {
                ConstraintSetCapture(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
