/*
 * Builds the callback for a non-corporate fixed-membership check-in. It navigates to the payment
 * confirmation route with a success status, a message giving the space and the check-in time, and
 * a serialized ConfirmationData wrapping an empty map.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import android.net.Uri
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status
import java.time.LocalTime
import java.util.LinkedHashMap
import kotlinx.serialization.json.Json

class NavigateToFixedConfirmation(
    private val navController: NavController,
    private val spaceName: String
) : (Result<Unit>) -> Unit {

    // Route: screen/status/screen type/message/serialized confirmation data
    override fun invoke(result: Result<Unit>) = navController.navigate(
        "PaymentConfirmationScreen" + "/" +
                Status.Success.ordinal + "/" +
                ConfirmationScreenType.FixedMembership.ordinal + "/" +
                "You have successfully Checked-In to: \n " +
                " ${Uri.encode(spaceName)} at ${with(DateUtils) { LocalTime.now().toTimeFormat() }} \n " +
                "Happy Co-working!" + "/" +
                Json.encodeToString(
                    ConfirmationData.serializer(),
                    ConfirmationData(data = LinkedHashMap())
                )
    )

}
