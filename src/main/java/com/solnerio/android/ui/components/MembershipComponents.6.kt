package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.R
import com.solnerio.android.ui.screens.membership.fixed_membership.FixedMembershipRequirementViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.remote.Result

// Lays out the membership name input, the seat requirement list and the submit button.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RequirementDetailLayout(
    modifier: Modifier, spaceId: String,

    viewModel: FixedMembershipRequirementViewModel
) {

    // The initial value is null, so until the first post emission the button reads "next" and
    // shows no loader. Collection pauses while the lifecycle is below STARTED.
    val postMembershipFlow = viewModel.postMembershipFlow.collectAsStateWithLifecycle(null).value
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header: "Give your membership name"

        Text(
            text = stringResource(R.string.give_your_membership_name),
            modifier = Modifier.padding(vertical = MaterialTheme.space.space12),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        // Membership name input
        OutlinedInputField(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.space.space12),
            hint = R.string.enter_your_membership_name,
            value = viewModel.membershipNameState.value,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            onValueChange = viewModel::onMembershipNameChanged
        )


        FlowColumn(
            modifier = Modifier
                .padding(vertical = MaterialTheme.space.space12)
                .fillMaxWidth(),
        ) {
            // The no-argument collect overload exists only for StateFlow, so this flow always has
            // a current value and needs no initial one.
            val seatRequirementFlow =
                viewModel.seatRequirementFlow.collectAsStateWithLifecycle().value
            when (seatRequirementFlow) {
                is Result.Error -> {
                    val errorResponse = seatRequirementFlow
                    // Retrying reloads the requirements for the same spaceId and replaces this
                    // error with the new result.
                    ShowHorizontalError(modifier = Modifier.fillMaxWidth(),
                        message = errorResponse.errorResponse.error.message,
                        onClick = {
                            viewModel.getSeatRequirement(spaceId)
                        })
                }

                is Result.Loading -> {
                    // The loader is sized to the full screen width and a fixed height so the
                    // spinner stays centred in a stable area.
                    Column(
                        modifier = Modifier
                            .width(LocalConfiguration.current.screenWidthDp.dp)
                            .height(MaterialTheme.space.space100),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()
                    }
                }

                is Result.Success -> {
                    val seatData = seatRequirementFlow
                    // Only the first element of the body is read. A null body, an empty list or
                    // null memberships all give zero, so no cards are drawn.
                    val membershipCount = seatData.body?.firstOrNull()?.memberships?.size ?: 0

                    // The same index reads seatCheckedStateList and seatCountStateList, so both
                    // must hold at least membershipCount entries.
                    for (index in 0 until membershipCount) {

                        Spacer(modifier = Modifier.height(MaterialTheme.space.space10))

                        QuestionCard(
                            modifier = Modifier.fillMaxWidth(),
                            checked = viewModel.seatCheckedStateList[index],
                            seat = seatData.body?.firstOrNull()?.memberships?.get(index)!!,
                            // Only counts that fit in a positive Int are shown
                            seatCount = if (viewModel.seatCountStateList[index].toLong() < Int.MAX_VALUE &&
                                viewModel.seatCountStateList[index].toInt() > 0
                            ) viewModel.seatCountStateList[index] else "",
                            onCheckedChanged = { isChecked ->
                                viewModel.onCheckedChanged(index, isChecked)
                            },
                            onSeatIncrement = { viewModel.onSeatIncrement(index) },
                            onSeatDecrement = { viewModel.onSeatDecrement(index) },
                            onSeatValueChange = { value ->
                                viewModel.onSeatValueChange(index, value)
                            }
                        )
                        // The spacer and divider follow every card, including the last one.
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space20))
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.outline
                        )


                    }


                }

                else -> {

                }
            }

        }
        // After a failed post the label switches to retry. Tapping always calls
        // postMembershipRequest with the same spaceId. The button is enabled only while
        // isValidSeatRequirement() is true.
        ButtonWithLoader(
            modifier = Modifier
                .height(MaterialTheme.space.space36)
                .fillMaxWidth(),
            textId = if (postMembershipFlow is Result.Error) R.string.retry else R.string.next,
            isEnabled = viewModel.isValidSeatRequirement(),
            isLoading = postMembershipFlow is Result.Loading,
            onDone = {
                viewModel.postMembershipRequest(spaceId)

            }
        )

        // The toast is called from composition, so it fires on every recomposition while the post
        // result stays an error.
        if (postMembershipFlow is Result.Error) {

            Helper.showToast(postMembershipFlow.errorResponse.error.message)
        }
    }
}
