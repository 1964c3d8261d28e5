package com.solnerio.android.visit

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import com.solnerio.android.TestBackend
import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.request_model.DayPass
import com.solnerio.data.pojo.request_model.DayPassRequest
import com.solnerio.data.pojo.request_model.MLMembership
import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.usecases.membership.corprate.visit.PostCorporateMLCheckInUseCase
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.pojo.request_model.TransactionType
import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
import com.solnerio.data.pojo.request_model.VisitManualCheckIn
import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
import com.solnerio.data.usecases.booking.corporate.PostCorporateVisitManualCheckInRequestUseCase
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.day_pass.PostDayPassUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import com.solnerio.data.usecases.wallet.PostWalletAddCreditsUseCase
import com.solnerio.data.usecases.wallet.UpdateTransactionStatusUseCase
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.java.KoinJavaComponent

private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)
private suspend fun <T> Flow<Result<T>>.done(): T? =
    when (val r = first { it !is Result.Loading }) { is Result.Success -> r.body; else -> error("$r") }

/**
 * A new user (random phone), registered and logged in through the app's use cases before the activity starts,
 * with [days] day passes at Alpha Works Indiranagar (open every day) paid from a topped-up wallet:
 * visit ids in [visits], one per day offset from today.
 */
class NewUserWithVisits(private vararg val days: Long) : ExternalResource() {
    val phone = "7" + (100_000_000..999_999_999).random()
    val visits = mutableListOf<String>()

    override fun before(): Unit = runBlocking {
        koin<GetRegistrationOTPUseCase>()(OTPRequest(phone, "91")).done()
        koin<UserRegisterUserUseCase>()(PhoneRequest(countryCode = "91", loginType = "otp", mobile = phone, firstName = "Kiran",
            lastName = "Das", email = "kiran@example.com", otp = TestBackend.server.lastOtp(phone)!!.toInt())).done()
        TestBackend.loginAs(phone)
        book(*days)
    }

    /** Tops up the wallet and books a day pass for each of [days], as [before] does. */
    fun book(vararg days: Long): Unit = runBlocking {
        // A gateway top-up whose checkout succeeded (the test stands for Razorpay's answer).
        val topUp = koin<PostWalletAddCreditsUseCase>()(AddWalletRequest(150_000 * days.size, TransactionType(1))).done()!!
        koin<UpdateTransactionStatusUseCase>()(TransactionUpdateRequest(topUp.transactionId, 1, "pay_test", topUp.order_id, "sig")).done()
        for (d in days) {
            val v = koin<PostDayPassUseCase>()(DayPassRequest("sp-blr-4", DayPass(1, LocalDate.now().plusDays(d).toString(), "10:00", "p-blr4-dp"))).done()!!
            koin<PostPurchaseUpdateUseCase>()(PurchaseUpdateRequest(v.id, null, 0, v.transactionId)).done()
            visits += v.id!!
        }
    }
}

/** Lets the app run (its clock, and real time for the network) until [text] shows. */
fun AndroidComposeTestRule<*, *>.seen(text: String, times: Int = 1) =
    waitFor("on screen ($times): $text") { onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().size >= times }

fun AndroidComposeTestRule<*, *>.waitFor(what: String, ms: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!condition()) {
        if (System.currentTimeMillis() > end) {
            onAllNodes(isRoot()).fetchSemanticsNodes().forEach { println("SCREEN:\n" + onAllNodes(isRoot(), true)[0].printToString()) }
            throw AssertionError("Not $what")
        }
        mainClock.advanceTimeBy(100); Thread.sleep(50)
    }
}

/** Taps bottom-bar item [i] (Home, Explore, Bookings, Memberships, Account): the five clickable siblings at the bottom. */
fun AndroidComposeTestRule<*, *>.tab(i: Int) {
    var bar = emptyList<SemanticsNode>()
    waitFor("bottom bar") {
        val h = onRoot().fetchSemanticsNode().boundsInRoot.bottom
        bar = onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top > h - 80 * density.density }
            .groupBy { it.parent?.id }.values.filter { it.size == 5 }.maxByOrNull { g -> g.maxOf { it.boundsInRoot.bottom } }.orEmpty()
        bar.size == 5
    }
    val id = bar.sortedBy { it.boundsInRoot.left }[i].id
    onNode(SemanticsMatcher("tab $i") { it.id == id }).performClick()
}

/** Where the first node that shows [text] lies. */
fun AndroidComposeTestRule<*, *>.bounds(text: String) = onAllNodesWithText(text, useUnmergedTree = true)[0].fetchSemanticsNode().boundsInRoot

/** Clicks the clickable node that holds [text]. */
fun AndroidComposeTestRule<*, *>.tap(text: String) {
    val node = onAllNodes(hasText(text) and hasClickAction()).onFirst()
    runCatching { node.performScrollTo() }
    node.performClick()
}

/** Books a visit [day] days from today for Asha Rao's [employeeId] on the company's flexi pass at Alpha Works Andheri (open every day). */
fun bookCorporateVisit(employeeId: String, day: Long = 0) = runBlocking {
    koin<PostCorporateMLCheckInUseCase>()(MLMembershipRequest("cm-flexi", employeeId, MLMembership("sp-mum-2", LocalDate.now().plusDays(day).toString(), "10:00"))).done()
}

/** Checks an employee in to corporate visit [id] today, as the manual check-in does. */
fun checkInCorporateVisit(id: String) = runBlocking {
    koin<PostCorporateVisitManualCheckInRequestUseCase>()(VisitsManualCheckInRequest(id, VisitManualCheckIn("Ravi Kumar", null, "10:00", "manual"))).done()
}
