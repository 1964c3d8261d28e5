package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.ShowDatePicker
import com.solnerio.android.ui.components.ShowDialog
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// Payment step of the meeting/conference room flow: check-in date, time slots, slot rules and the payment button.
@Composable
fun MrCrPaymentScreen(navController: NavController, viewModel: MrCrRequirementViewModel, spaceId: String,membershipId: String?,appNavigationViewModel: AppNavigationViewModel) {
    val pass=viewModel.selectedMrCrPass.collectAsStateWithLifecycle().value
    // The initial value is null, so until the first emission the slot grid gets null and the slot
    // check treats the room as having no slots.
    val slots=viewModel.getMrCrSlot.collectAsStateWithLifecycle(initialValue = null).value
    // Until the first emission this is null, and the payment button gets that null as its room
    // status.
    val roomStatus=viewModel.postMrCrMeetingRoom.collectAsStateWithLifecycle(initialValue = null).value
    val scope = rememberCoroutineScope()


    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
    val (seatingCapacity,checkInDate,selectTimeSlotTitle,grid,infoBox,paymentCardButton)= createRefs()

        ChooseSeatingCapacity(modifier = Modifier.constrainAs(seatingCapacity){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            width=Dimension.fillToConstraints
        },spaceId, pass,viewModel)

        Column(modifier = Modifier.constrainAs(checkInDate){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(seatingCapacity.bottom)
            width=Dimension.fillToConstraints
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text =stringResource(id = R.string.check_in_date), modifier = Modifier.padding(top= MaterialTheme.space.space8), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
            // The pattern gives a two-digit day, a short month name in the default locale and a
            // four-digit year.
            OutlinedChooseInput(modifier = Modifier.fillMaxWidth(), icon = R.drawable.ic_calendar_selected, value = viewModel.expectedCheckInDate.value.format(DateTimeFormatter.ofPattern("dd MMM yyyy")), onClick = {viewModel.showDatePicker(pass, viewModel) },)
            //            Date  Picker
            val showDatePicker = viewModel.isShowDatePicker.collectAsStateWithLifecycle()
            // The picker's initial date is always today, whatever check-in date is currently
            // chosen.
            val selectedDateMillis= DateUtils.toLong(LocalDate.now())
            // This is true only when the chosen check-in date is today's date.
            val todaySelected =viewModel.expectedCheckInDate.value.isEqual(LocalDate.now())
            ShowDatePicker(showDatePicker.value,todaySelected,onDismissRequest = { viewModel.hideDatePicker() }, selectedDateMillis,onDateSelected = {viewModel.onDateSelected(it,spaceId)})
        }
        Text(text =stringResource(id = R.string.select_time_slot), modifier = Modifier.constrainAs(selectTimeSlotTitle){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(checkInDate.bottom)
            width=Dimension.fillToConstraints
        }, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyMedium)
        MrCrSlot(modifier = Modifier.constrainAs(grid){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(selectTimeSlotTitle.bottom)
            width= Dimension.fillToConstraints
            height=Dimension.fillToConstraints
        },spaceId, viewModel,slots)

        // Slots count as available only for a successful result with a non-empty list. Loading,
        // error, the initial null and an empty list all hide the info box and the payment button.
        val areSlotsAvailable=if (slots is Result.Success) !slots.body?.slots.isNullOrEmpty() else false

        if (areSlotsAvailable) {
            Row(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.primary.copy(alpha = .3f),
                        shape = MaterialTheme.shapes.extraSmall
                    )
                    .constrainAs(infoBox) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The info box hangs below the slot grid and only exists while slots are
                        // available.
                        top.linkTo(grid.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    modifier = Modifier
                        .size(MaterialTheme.space.space24)
                        .padding(start = MaterialTheme.space.space5, top = MaterialTheme.space.space5),
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "info icon",
                    tint = MaterialTheme.colorScheme.primary,
                )
                // Both numbers fall back to 60 when the pass or its field is null. The
                // non-breaking spaces keep "of", the number and "minutes" on one line when the
                // text wraps.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.space.space5),
                    text = "You need to book a slot for a minimum of ${pass?.minDuration ?: 60} minutes, with the option to extend it in increments\u00A0of\u00A0${pass?.extension?:60}\u00A0minutes.",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Light
                )
            }
        }
        val showPaymentButton=viewModel.isShowPaymentButton.collectAsStateWithLifecycle()
        // The button needs both the view model's flag and available slots, so a stale flag cannot
        // show it while slots are missing.
        val isVisible=showPaymentButton.value && areSlotsAvailable
        // Pinned to the parent's bottom, so it sits at the screen edge rather than under the info
        // box.
        AnimatedVisibility(visible = isVisible,modifier = Modifier.constrainAs(paymentCardButton){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }) {
            MrCrPaymentButton(spaceId = membershipId,roomStatus = roomStatus, model = viewModel, dto = pass, spaceId1 = spaceId,controller = navController, appNavigationViewModel = appNavigationViewModel,scope = scope)
        }



    }
    // The dialog sits outside the ConstraintLayout and draws over the whole screen whenever this
    // flow is true.
    val isShowing = viewModel.isShowDialogFlow.collectAsStateWithLifecycle()
    ShowDialog(icon = R.drawable.ic_success_confirmation, title = R.string.submit_mrcr_request, message = R.string.submit_mrcr_request_message,isCancel = false, isShowing=isShowing.value ,onPositiveClick ={}, onDismiss = {})
}
