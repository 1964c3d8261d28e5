package com.solnerio.android.ui.navigation

import com.solnerio.android.ui.navigation.pojo.BookSlotData
import com.solnerio.android.ui.navigation.pojo.PassDetailData
import com.solnerio.android.ui.navigation.pojo.ReScheduleData
import com.solnerio.android.ui.navigation.pojo.RequestSlotData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Typed routes of destinations registered with composable<T>. The serial name is the string route
// the rest of the app navigates to, so navigate("LoginScreen") and the Login route open the same
// destination.

@Serializable
@SerialName("LoginScreen")
data object Login

@Serializable
@SerialName("CorporateSignUpScreen")
data object CorporateSignUp

@Serializable
@SerialName("TicketsScreen")
data object Ticket

@Serializable
@SerialName("RaisedQueryConfirmationScreen")
data class RaisedQueryConfirmation(val queryId: String)

/**
 * Route names used by the MR/CR summary: GST details and bookings are graph routes; the others
 * name no destination of the graph.
 */
enum class Routes(val routes: String) {
    MrCrRequirement("MrCrRequirement"),
    MrCrGstDetails("ApplyGSTScreen"),
    CorGstDetails("CorGstDetails"),
    MrCrCoupon("MrCrCoupon"),
    CorCoupon("CorCoupon"),
    CorporateMrcrBookings("BookingScreen")
}

// Routes the membership space detail navigates to; no destination of the graph takes them.

data class PassDetail(val passData: PassDetailData)

data class ReScheduleVisit(val reScheduleData: ReScheduleData)

data class BookSlot(val bookSlotData: BookSlotData)

data class RequestSlot(val requestSlot: RequestSlotData)
