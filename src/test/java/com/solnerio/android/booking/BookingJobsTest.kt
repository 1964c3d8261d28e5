package com.solnerio.android.booking

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.razorpay.PaymentData
import com.solnerio.android.AppStartRule
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.android.ui.activity.SharedPaymentActivity
import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.pojo.request_model.TransactionType
import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import com.solnerio.data.usecases.wallet.PostWalletAddCreditsUseCase
import com.solnerio.data.usecases.wallet.UpdateTransactionStatusUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/** A new user signed up through the app's use cases, then logged in with [TestBackend.loginAs]. */
class NewBookingUser : ExternalResource() {
    val phone = "8" + (100000000..999999999).random()
    override fun before() = runBlocking {
        get<GetRegistrationOTPUseCase>(GetRegistrationOTPUseCase::class.java)(OTPRequest(phone, "91")).first { it !is Result.Loading }
        get<UserRegisterUserUseCase>(UserRegisterUserUseCase::class.java)(
            PhoneRequest(countryCode = "91", loginType = "otp", mobile = phone, otp = TestBackend.server.lastOtp(phone)!!.toInt(),
                firstName = "Meera", lastName = "Iyer", email = "meera$phone@mail.example")
        ).first { it !is Result.Loading } as Result.Success
        TestBackend.loginAs(phone)
        Unit
    }
}

/** Jobs 22-30: day pass, its summary, coupon, GST, payment, meeting rooms, guided tours. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1400dp")
class BookingJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()

    @get:Rule(order = 1) val user = NewBookingUser()
    @get:Rule(order = 3) val compose = createAndroidComposeRule<MainActivity>()

    // ---- helpers ----

    private fun dump(tag: String) {
        val lines = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
            n.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("TEXTS $tag: " + lines.joinToString(" | "))
    }

    /** Scrolls a node into view when it sits in a scrolling container. */
    private fun SemanticsNodeInteraction.scrolledTo() = apply { runCatching { performScrollTo() } }

    /** Waits, letting the app run (compose.waitUntil alone leaves some main-thread work unrun here). */
    private fun waitUntil(ms: Long = 15_000, what: String = "", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            compose.waitForIdle()
            if (condition()) return
            if (System.currentTimeMillis() > end) { dump("waiting for $what"); throw AssertionError("Timed out waiting for $what") }
            Thread.sleep(30)
        }
    }

    private fun waitFor(text: String, ms: Long = 15_000) =
        waitUntil(ms, "'$text'") { compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String, exact: Boolean = false) {
        val m = (hasText(text, substring = !exact) or hasContentDescription(text, substring = !exact)) and hasClickAction()
        waitUntil(what = "'$text'") { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(m)[0].scrolledTo().performClick()
        compose.waitForIdle()
    }

    private fun clickEnabled(text: String) {
        waitUntil(what = "enabled '$text'") { compose.onAllNodes(hasText(text) and hasClickAction() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text) and hasClickAction() and isEnabled())[0].scrolledTo().performClick()
        compose.waitForIdle()
    }

    private fun type(placeholder: String, value: String) {
        val field = hasSetTextAction() and hasText(placeholder, substring = true)
        waitUntil(what = "field '$placeholder'") { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(field)[0].scrolledTo().performTextInput(value)
    }

    /** From home: a category tile, the space in its list, then that space's detail. */
    private fun openSpace(tile: String, space: String, shows: String = "Offer to cater your needs") {
        click(tile)
        waitFor("Showing")
        // The list is lazy and pages in: scroll it to the space once it is loaded.
        waitUntil(what = "'$space' in the list") {
            runCatching { compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(space)) }.isSuccess
        }
        click(space)
        waitFor(shows)
    }

    /** Home -> Day Pass -> space -> "Buy now" -> first open slot -> "Proceed to pay" -> the summary. */
    private fun bookDayPass(space: String = "Alpha Works Koramangala", price: String = "₹499") {
        openSpace("Day Pass", space)
        click("Buy now")
        waitFor("Select Slots")
        waitUntil(what = "a $price slot") { compose.onAllNodes(hasText(price) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(price, substring = true) and hasClickAction())[0].performClick()
        clickEnabled("Proceed to pay")
        waitFor("Grand total")
    }

    /** The payment sheet the summary started (Robolectric records the intent; this runs it). */
    private fun openPaymentSheet(): SharedPaymentActivity {
        var intent: Intent? = null
        compose.activityRule.scenario.onActivity { intent = shadowOf(it).nextStartedActivityForResult?.intent }
        assertEquals(SharedPaymentActivity::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(SharedPaymentActivity::class.java, intent).setup().get()
    }

    /** Hands the payment sheet's result back to the summary, as the platform would. */
    private fun returnResult(sheet: SharedPaymentActivity) {
        val result = shadowOf(sheet)
        compose.activityRule.scenario.onActivity {
            shadowOf(it).receiveResult(sheet.intent, result.resultCode, result.resultIntent)
        }
    }

    private fun topUp(rupees: Int) = runBlocking {
        val order = get<PostWalletAddCreditsUseCase>(PostWalletAddCreditsUseCase::class.java)(AddWalletRequest(rupees * 100, TransactionType(1)))
            .first { it !is Result.Loading } as Result.Success
        get<UpdateTransactionStatusUseCase>(UpdateTransactionStatusUseCase::class.java)(
            TransactionUpdateRequest(order.body!!.transactionId, 1, "pay_test", order.body!!.order_id, "sig")
        ).first { it !is Result.Loading }
    }

    // ---- jobs ----

    /** Jobs 22, 23, 26: book a slot, see the summary, pay the rest through Razorpay, see the confirmation. */
    @Test fun booksDayPassAndPaysThroughCheckout() {
        bookDayPass()
        waitFor("Alpha Works Koramangala"); waitFor("₹588.82"); waitFor("₹89.82") // the 18% tax
        click("Pay now")
        val sheet = openPaymentSheet()
        waitFor("Wallet balance")
        click("Pay ₹588.82")
        // The gateway order for the amount due is made and Checkout is opened on it; Razorpay can't
        // complete here, so the test's own call stands for a successful checkout of that order.
        val db = TestBackend.server.db
        waitUntil(10_000) { db.ledger.any { it.userId == db.userByMobile(user.phone)!!.id && it.orderId != null && it.amount == 58882L } }
        repeat(20) { Thread.sleep(50); idle() }
        val order = db.ledger.last { it.userId == db.userByMobile(user.phone)!!.id }
        sheet.onPaymentSuccess("pay_123", PaymentData().also { d ->
            listOf("setPaymentId" to "pay_123", "setOrderId" to order.orderId).forEach { (m, v) ->
                PaymentData::class.java.getDeclaredMethod(m, String::class.java).apply { isAccessible = true }.invoke(d, v)
            }
        })
        waitUntil(10_000) { sheet.isFinishing }
        assertEquals(101, shadowOf(sheet).resultCode)
        returnResult(sheet)
        waitFor("Congratulations! Your Day Pass booking with")
    }

    /** The summary gives the space's hours with their minutes (8:30 to 19:30 here), on its card and in its rules. */
    @Test fun summaryShowsSpaceHoursWithMinutes() {
        bookDayPass("Beta Hub Indiranagar", "₹699")
        waitFor("8:30-19:30")
        click("Rules and policies")
        waitFor("Check in after\n08:30"); waitFor("Check out before\n19:30")
    }

    /** Jobs 23, 24: coupons are listed, one applied by code shows its discount, and it can be removed. */
    @Test fun appliesAndRemovesCouponOnSummary() {
        bookDayPass()
        click("Apply coupon")
        waitFor("WELCOME10"); waitFor("ALPHA100")
        // An unknown code gets the server's refusal as a toast; a listed one applies.
        type("Enter coupon code", "NOPE99")
        click("Apply", exact = true)
        waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "Invalid coupon code" }
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("WELCOME10")
        click("Apply", exact = true)
        waitFor("Discount"); waitFor("WELCOME10")
        click("REMOVE")
        waitFor("Apply coupon")
    }

    /** A new GST number is added, then applied to the summary. */
    @Test fun addsAndAppliesGst() {
        bookDayPass()
        click("Add GST no.")
        waitFor("No GST Found")
        click("+ Add New GST")
        type("company name", "Iyer Designs")
        type("company address", "12 MG Road, Bengaluru")
        type("GST", "29ABCDE1234F1Z5")
        clickEnabled("Submit")
        waitFor("GST details added.")
        compose.onAllNodes(hasContentDescription("Dismiss Dialog"))[0].performClick()
        // Back on the saved list: apply it; the summary shows it, and unticking removes it.
        click("Apply GST")
        waitFor("Saved details"); waitFor("29ABCDE1234F1Z5")
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ToggleableState))[0].performClick()
        waitUntil(10_000) { compose.onAllNodes(hasText("Saved details")).fetchSemanticsNodes().isEmpty() }
    }

    /** Paid from the wallet: a balance that covers the total pays it without the gateway. */
    @Test fun paysDayPassFromWallet() {
        topUp(1000)
        bookDayPass()
        click("Pay now")
        val sheet = openPaymentSheet()
        waitFor("1,000.00")
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ToggleableState))[0].performClick()
        click("Pay via Wallet")
        assertEquals(101, shadowOf(sheet).resultCode)
        returnResult(sheet)
        waitFor("Congratulations! Your Day Pass booking with")
    }

    /** The calendar button at the end of the first input field under [label]. */
    private fun openCalendar(label: String) {
        waitFor(label)
        val below = compose.onAllNodes(hasText(label), useUnmergedTree = true)[0].fetchSemanticsNode().boundsInRoot.bottom
        val icons = compose.onAllNodes(hasClickAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)), useUnmergedTree = true)
        icons[icons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top >= below - 1 }].performClick()
        compose.waitForIdle()
    }

    /** Runs what other threads posted to the main looper (the payment sheet's answers). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Picks tomorrow in the open date picker (turning the month when tomorrow is in the next one). */
    private fun pickTomorrow() {
        val tomorrow = java.time.LocalDate.now().plusDays(1)
        if (tomorrow.monthValue != java.time.LocalDate.now().monthValue) click("next month")
        click(tomorrow.format(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy", java.util.Locale.US)))
        click("Confirm")
    }

    /** Jobs 27, 28: a meeting room (pass, date, slot) is booked; its summary is shown and paid from the wallet. */
    @Test fun booksMeetingRoomAndPays() {
        topUp(1000)
        openSpace("Meeting Room", "Alpha Works Indiranagar")
        click("Buy now")
        waitFor("minimum of 30 minutes") // the 6 seater pass is chosen and its slots are shown
        // The calendar button beside the date, then tomorrow (all of today's slots may be past).
        openCalendar("Check in date")
        pickTomorrow()
        // The first 15-minute cell sits above its "08:00" label: a tap takes the 30-minute minimum
        // (tapped until tomorrow's free slots have replaced today's past ones).
        fun tapFirstSlot() = runCatching {
            val label = compose.onAllNodes(hasText("08:00"), useUnmergedTree = true)[0].fetchSemanticsNode().boundsInRoot
            val cell = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .filter { it.boundsInRoot.bottom <= label.top + 2 && it.boundsInRoot.center.x in label.left..label.right }.maxBy { it.boundsInRoot.bottom }.id
            compose.onNode(SemanticsMatcher("first slot") { it.id == cell }).performClick()
        }
        val pay = hasText("Proceed to pay") and hasClickAction() and isEnabled()
        waitUntil(what = "a slot taken") { compose.onAllNodes(pay).fetchSemanticsNodes().isNotEmpty() || tapFirstSlot().let { false } }
        clickEnabled("Proceed to pay")
        waitFor("Grand total"); waitFor("08:00")
        waitFor("₹531.00"); waitFor("₹81.00") // the 18% tax
        click("Pay now")
        val sheet = openPaymentSheet()
        waitFor("1,000.00")
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ToggleableState))[0].performClick()
        click("Pay via Wallet")
        returnResult(sheet)
        waitFor("Your meeting room booking")
    }

    /** Booked on request: date and time, hours, seats, then the request is submitted. */
    @Test fun requestsMeetingRoomWithoutInstantBooking() {
        openSpace("Meeting Room", "Gamma Desk Whitefield")
        click("Request now")
        openCalendar("Expected check in date")
        click("Confirm") // tomorrow, as the picker opens on it
        click("Confirm") // the time picker that follows
        fun next() = compose.onAllNodes(hasText("Next") and hasClickAction() and isEnabled()).run {
            waitUntil(10_000, "Next") { fetchSemanticsNodes().isNotEmpty() }
            get(fetchSemanticsNodes().size - 1).scrolledTo().performClick()
        }
        next()
        type("Enter duration in hours", "2")
        next()
        type("Enter number of seats", "4")
        next()
        waitFor("No. of seats") // the request's summary
        clickEnabled("Submit request")
        waitFor("Congratulations! Your Meeting Room request for")
        waitFor("Gamma Desk Whitefield")
    }

    /** Jobs 29, 30: a guided tour is requested, confirmed, and listed in the tour history. */
    @Test fun schedulesGuidedTourAndSeesHistory() {
        openSpace("Membership", "Alpha Works Koramangala", "Book visit")
        click("Book visit")
        type("Enter visitor name", "Meera Iyer")
        waitFor("meera${user.phone}@mail.example") // the email comes filled in from the login
        type("Enter mobile number", "9876543210")
        openCalendar("Select tour date")
        click("Confirm")
        click("Select")
        click("10:00 AM - 12:00 PM Morning")
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ToggleableState))
            .filter(!SemanticsMatcher.expectValue(SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Switch))[0].performClick()
        clickEnabled("Submit")
        waitFor("Your guided tour is booked")
        waitFor("Add to calendar")
        assertEquals("9876543210", TestBackend.server.db.tours.last().data.get("mobile").asString) // the typed number
        // Account -> My tour bookings lists it (requested); the Completed filter has none.
        click("Back to home")
        // Account: the last item of the bottom bar (its label shows only when selected).
        waitFor("Trending workspaces")
        val bottom = compose.onAllNodes(isRoot()).fetchSemanticsNodes().maxOf { it.boundsInRoot.bottom }
        val account = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top > bottom - 80 * compose.density.density }.maxBy { it.boundsInRoot.left }.id
        compose.onNode(SemanticsMatcher("Account tab") { it.id == account }).performClick()
        click("My tour bookings")
        waitFor("Alpha Works Kor") // the card cuts the name at 15 characters
        click("Completed")
        waitFor("No tour bookings found")
        click("Requested")
        waitFor("Alpha Works Kor"); waitFor("REQUESTED")
    }
}
