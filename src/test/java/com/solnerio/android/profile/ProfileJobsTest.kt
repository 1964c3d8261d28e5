/*
 * Covers the account area of the main activity under Robolectric, for a guest and for a freshly
 * registered user: the account hub, profile editing with a photo upload and account deletion,
 * wallet top-up, referrals, e-KYC with scanning and a camera photo, the access card,
 * notifications, support tickets, logout and web pages. A per-test rule registers a random number
 * through use cases from the global Koin container, reading the OTP from the test server, before
 * the activity launches. The tests then drive the Compose UI by text and check results in the test
 * server's data. Any activity the app starts for a result is answered through Robolectric's
 * shadows.
 */
package com.solnerio.android.profile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.mlkit.vision.documentscanner.DocumentScannerActivity
import com.razorpay.PaymentData
import com.solnerio.android.AppStartRule
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.android.ui.activity.SharedPaymentActivity
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Signs up a new number (Ravi Kumar) through the app's own use cases, then logs it in with TestBackend.loginAs. */
class NewUserRule : ExternalResource() {
    /**
     * A 7 followed by a random nine-digit number gives each rule instance, and so each test, its
     * own ten-digit number.
     */
    val phone = "7" + (100000000..999999999).random()
    /**
     * Set in before; reading it earlier throws, as it is lateinit.
     */
    lateinit var token: String
    /**
     * The !! fails the setup when the login returns no personal token.
     */
    override fun before() { register(phone); token = TestBackend.loginAs(phone).personalAuthToken!! }
}

/**
 * Resolves an instance from the global Koin container by class, which is why T must be reified.
 */
private inline fun <reified T : Any> koin(): T = get(T::class.java)

/**
 * Runs the OTP and registration use cases while blocking the test thread. Each flow is read up to
 * its first result that is not Loading, so an error result also ends the wait.
 */
private fun register(phone: String, referralCode: String? = null, first: String = "Ravi") = runBlocking {
    // The OTP request's result is not checked here; the next line fails through !! if the server
    // recorded no OTP for the number.
    koin<GetRegistrationOTPUseCase>()(OTPRequest(phone, "91")).first { it !is Result.Loading }
    // The registration request takes the OTP as a number, so the server's text is converted; a
    // non-numeric value throws.
    val otp = TestBackend.server.lastOtp(phone)!!.toInt()
    // The email is built from the first name and the number, so each registration's email differs;
    // a null referralCode registers without a referrer.
    val r = koin<UserRegisterUserUseCase>()(
        PhoneRequest(countryCode = "91", loginType = "otp", mobile = phone, otp = otp, firstName = first, lastName = "Kumar",
            email = "$first$phone@mail.example", referralCode = referralCode)
    ).first { it !is Result.Loading }
    // If registration did not succeed, the assertion message shows the result.
    assertTrue("$r", r is Result.Success)
}

/** The bottom bar's last tab (its icons carry no text; only the selected one shows its label). */
private fun ComposeTestRule.openAccountTab() {
    // The bottom edge of the lowest root; it is a lambda, so it is measured again on each call and
    // follows layout changes.
    val bottom = { onAllNodes(isRoot()).fetchSemanticsNodes().maxOf { it.boundsInRoot.bottom } }
    // Clickable nodes whose top lies within 80 dp of that bottom, converted to pixels with the
    // screen density, are taken as tab buttons.
    val tabs = { onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top > bottom() - 80 * density.density } }
    // Waits until at least five such nodes exist, meaning the bar has been composed.
    waitUntil(10_000) { tabs().size >= 5 }
    // The rightmost of them is the account tab.
    val account = tabs().maxBy { it.boundsInRoot.left }.id
    onNode(SemanticsMatcher("Account tab") { it.id == account }).performClick()
}

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1400dp")
class GuestAccountTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Matches the whole text exactly, in the unmerged tree.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().isNotEmpty() }

    @Test fun guestGetsTheLoginDialog() {
        // Skipping sign-up leaves the app without a login.
        waitFor("I will sign up later"); compose.onNode(hasText("I will sign up later")).performClick()
        compose.openAccountTab(); waitFor("Guest User")
        // Wallet needs a login, so a guest gets the login prompt instead.
        compose.onNode(hasText("Wallet"), true).performClick()
        waitFor("Please Login first!")
    }
}

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // drawn as on a device (the access card is captured); one sandbox, so one server
class ProfileJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    /**
     * Registers and logs in a fresh user before the compose rule, so that login exists when the
     * activity starts.
     */
    @get:Rule(order = 1) val user = NewUserRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * On timeout it prints the screen and throws an AssertionError naming the text, with the
     * timeout as its cause.
     */
    private fun waitFor(text: String, ms: Long = 10_000) = runCatching { compose.waitUntil(ms) { has(text) } }
        .getOrElse { screen("no '$text'"); throw AssertionError("'$text' not on screen", it) }
    /**
     * Waits for the text, taps the last match in tree order, then settles.
     */
    private fun click(text: String) { waitFor(text); compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).onLast().performClick(); settle() }
    /**
     * Prints every root by index, because dialogs and sheets add roots of their own.
     */
    private fun screen(tag: String) = println("SCREEN $tag:\n" + compose.onAllNodes(isRoot(), useUnmergedTree = true).let { n -> (0 until n.fetchSemanticsNodes().size).joinToString("\n") { n[it].printToString() } })
    /**
     * Runs twice: a short real sleep for work off the main thread, then 500 ms on Compose's test
     * clock for animations, then a wait for idle.
     */
    private fun settle() { repeat(2) { Thread.sleep(300); compose.mainClock.advanceTimeBy(500); compose.waitForIdle() } }
    /**
     * Looks the user up in the server's data by phone; the result is null once the account has
     * been deleted.
     */
    private fun serverUser() = TestBackend.server.db.userByMobile(user.phone)
    private fun app() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The user's first name appearing marks the profile as loaded.
     */
    private fun openAccount() { compose.openAccountTab(); settle(); waitFor("Ravi") }

    private fun webViewUrl(): String? {
        // Depth-first search of the view tree that returns the first WebView it finds.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)
        var url: String? = null
        // lastLoadedUrl is the last URL Robolectric recorded for that WebView; the result stays
        // null when there is no WebView.
        compose.activityRule.scenario.onActivity { url = find(it.window.decorView)?.let { w -> shadowOf(w).lastLoadedUrl } }
        return url
    }

    @Test fun accountHubShowsProfileCardAndMenu() {
        openAccount()
        // The phone number and every menu item must be on screen; each item doubles as its own
        // assertion message.
        for (item in listOf(user.phone, "Wallet", "My tour bookings", "Refer and earn", "e-KYC", "FAQ", "Settings", "About us",
            "Help and support", "Privacy policy", "Product manual")) assertTrue(item, has(item))
        assertFalse("no corporate account, no team items", has("Rosters"))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun myProfileChangesPhotoAndDeletesAccount() {
        // Tapping the name opens My Profile, which offers account deletion.
        openAccount(); click("Ravi"); waitFor("Delete my account")
        click("Edit"); assertFalse("no OTP sheet before Verify Phone", has("We have sent a 4 - digit OTP"))
        // Field 1 on the edit form takes the new phone number.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("9876500001"); click("Verify Phone")
        waitFor("We have sent a 4 - digit OTP on your mobile number 9876500001")  // the number typed
        // Back closes the OTP sheet without verifying.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        click("Change Photo"); click("Upload from gallery")
        // The picker answers with a picture; the app decodes it, re-encodes it as JPEG and uploads it.
        val photo = Uri.parse("content://photos.example/picked/1")
        // A 4x4 PNG, so the width check below can show that the upload is this image after
        // re-encoding.
        val png = ByteArrayOutputStream().apply { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, this) }.toByteArray()
        compose.activityRule.scenario.onActivity { a ->
            // read as a stream: closing a file descriptor fails under Robolectric here (java.io is not opened to it)
            shadowOf(a.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
            // The gallery pick is the activity that the profile screen started for a result, and
            // it must be the system photo picker.
            val picker = shadowOf(a).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.action)
            // Answers the picker with the registered URI, as if the user had chosen that picture.
            shadowOf(a).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        }
        compose.waitUntil(10_000) { compose.waitForIdle(); serverUser()!!.image != null }  // the logged upload body is copied on the main thread
        val url = serverUser()!!.image!!
        // The server stores the file under the last path segment of the image URL.
        val sent = TestBackend.server.db.files.getValue(url.substringAfterLast('/'))
        // A width of 4 shows that the uploaded bytes decode back to the picked image.
        assertEquals(4, BitmapFactory.decodeByteArray(sent, 0, sent.size).width)
        // The profile use case must report the same image location that the server stored.
        assertEquals(url, runBlocking { (koin<GetUserProfileUseCase>()(Unit).first { it !is Result.Loading } as Result.Success).body!!.image!!.location })
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        // Fields 0 and 2 take the name and the email.
        click("Edit"); compose.onAllNodes(hasSetTextAction())[0].performTextInput("Kavya R Menon")
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("kavya@mail.example"); click("Save changes")
        compose.waitUntil(10_000) { !has("Save changes") && has("Kavya R Menon") && has("kavya@mail.example") }  // saved, and My Profile shows it
        click("Delete my account")
        // Deletion is checked on the server, where the user must disappear.
        compose.waitUntil(10_000) { serverUser() == null }
        waitFor("Are you sure?")  // the dialog with the deletion's result
    }

    @Test fun walletTopUpRaisesTheBalance() {
        openAccount(); click("Wallet")
        // Wallet opens a separate activity; its intent is taken from the application's record of
        // started activities and must carry the wallet-screen flag.
        val intent = shadowOf(app()).nextStartedActivity
        assertTrue(intent.getBooleanExtra("is_from_wallet_screen", false))
        // Ids of the floating back buttons currently composed, matched by their content
        // description.
        val backs = { compose.onAllNodes(hasContentDescription("floating action action button")).fetchSemanticsNodes().map { it.id } }
        // Recorded before the wallet launches, so that the wallet's own back button is the one id
        // missing from this list.
        val mainBacks = backs()
        // use closes the scenario at the end of the block.
        ActivityScenario.launch<SharedPaymentActivity>(intent).use { wallet ->
            waitFor("Wallet balance"); waitFor("₹0.00"); waitFor("No data found")
            // The last editable field takes the amount.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("500")
            click("Proceed")
            val uid = serverUser()!!.id
            // Waits for a ledger entry for this user with status 0, the order that the top-up
            // created.
            compose.waitUntil(10_000) { TestBackend.server.db.ledger.any { it.userId == uid && it.status == 0 } }
            // The order id came back and Razorpay's checkout was opened (it can't run here).
            settle(); settle()
            val order = TestBackend.server.db.ledger.last { it.userId == uid }
            // The 500 typed is stored as 50_000, at 100 units per rupee.
            assertEquals(50_000L, order.amount)
            // PaymentData's setters are not public, so reflection sets the payment id and the
            // order id that the app reads.
            val paid = PaymentData().apply {
                for ((setter, value) in listOf("setPaymentId" to "pay_test1", "setOrderId" to order.orderId))
                    PaymentData::class.java.getDeclaredMethod(setter, String::class.java).apply { isAccessible = true }.invoke(this, value)
            }
            wallet.onActivity { it.onPaymentSuccess("pay_test1", paid) }  // Razorpay's success callback
            // The new balance and a recharge entry in the history show that the payment was
            // recorded.
            waitFor("₹500.00"); waitFor("Wallet recharge")
            var activity: Activity? = null
            wallet.onActivity { activity = it }
            // The back button that was not on the main screen belongs to the wallet.
            val back = backs().first { it !in mainBacks }
            compose.onNode(SemanticsMatcher("wallet back") { it.id == back }).performClick(); settle()
            // Tapping it must finish the wallet activity.
            assertTrue(activity!!.isFinishing)
        }
    }

    @Test fun referAndEarnShowsProgramsAndHistory() {
        // A second user registers with this user's phone as its referral code, which gives the
        // history one entry.
        register("7" + (100000000..999999999).random(), referralCode = user.phone, first = "Meera")
        openAccount(); click("Refer and earn")
        waitFor("Refer a friend"); waitFor("Join with a code")
        click("Referral history"); waitFor("Meera Kumar joined with your code")
    }

    /** The waiting activity gets back what the activity it started (the scanner stand-in, the camera) answers. */
    private fun answerStartedActivity(answer: (Intent) -> Pair<Int, Intent?>) {
        var request: Intent? = null
        // Polls until the activity has started another for a result; peek leaves the request in
        // Robolectric's record.
        compose.waitUntil(10_000) { compose.activityRule.scenario.onActivity { request = shadowOf(it).peekNextStartedActivityForResult()?.intent }; request != null }
        // Reading nextStartedActivityForResult consumes that request; the answer's code and data
        // are then delivered back to the waiting activity.
        compose.activityRule.scenario.onActivity { a -> shadowOf(a).nextStartedActivityForResult; answer(request!!).let { (code, data) -> shadowOf(a).receiveResult(request, code, data) } }
        settle()
    }

    private fun scan() = answerStartedActivity { request ->
        assertEquals(DocumentScannerActivity::class.java.name, request.component!!.className)
        // Runs the scanner activity with the same intent the app used, and returns whatever result
        // it set.
        val scanner = Robolectric.buildActivity(DocumentScannerActivity::class.java, request).setup().get()
        shadowOf(scanner).resultCode to shadowOf(scanner).resultIntent
    }

    @Test fun eKycScansUploadsAndVerifies() {
        // ML Kit's text recognition loads an Android native library (mlkit_google_ocr_pipeline), which the JVM can't;
        // its worker thread dies with UnsatisfiedLinkError, which would end the test JVM (Crashlytics' handler exits).
        val uncaught = CopyOnWriteArrayList<Throwable>()
        // The handler installed before the test; finally puts it back.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Only the link error is captured; any other uncaught error still goes to the previous
        // handler.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (e is UnsatisfiedLinkError) uncaught += e else crashHandler?.uncaughtException(t, e) }
        try {
            openAccount(); click("e-KYC"); click("Proceed to choose an ID")
            // All four document types must be offered before one is chosen.
            for (doc in listOf("Aadhaar card", "PAN card", "Driving licence", "Passport")) waitFor(doc)
            click("PAN card"); click("Proceed")
            scan()
            // Waits until the recognition's thread has failed with the captured error.
            compose.waitUntil(20_000) { uncaught.isNotEmpty() }
            assertTrue("${uncaught[0]}", "mlkit_google_ocr_pipeline" in uncaught[0].message!!)
            // The recognition never answers, so the page stays; the next scan is the second page, which uploads both.
            click("Proceed"); scan()
            waitFor("ID submitted")
            // The server's KYC status must reach 2 once the documents are submitted, with both
            // document sides stored.
            compose.waitUntil(10_000) { serverUser()!!.kycStatus == 2 }
            assertTrue(serverUser()!!.docFront != null && serverUser()!!.docBack != null)
            click("Next")
            answerStartedActivity { request ->  // the camera: a photo of the user
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
                // The camera's answer is a 40x40 bitmap in the data extra, the form a thumbnail
                // capture returns.
                Activity.RESULT_OK to Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
            }
            waitFor("Photo submitted")
            assertTrue(serverUser()!!.image != null)
            click("Next"); waitFor("Enter your profile details")
            val fields = compose.onAllNodes(hasSetTextAction())  // email (from the login), company, name, designation, document no., address
            // Index 0, the email, keeps its value; every other field is replaced.
            for ((i, v) in listOf(1 to "Acme Labs", 2 to "Ravi Kumar", 3 to "Engineer", 4 to "abcde 1234f", 5 to "12 MG Road, Bengaluru"))
                fields[i].performTextReplacement(v)
            click("Select your gender"); click("Male"); click("Save")
            waitFor("Your unique access card"); waitFor("Ravi  Kumar")
            // The typed document number is stored in upper case with its space removed, and the
            // document name is the type that was chosen.
            serverUser()!!.let { assertEquals(listOf("Ravi", "Kumar", "ABCDE1234F", "PAN card"), listOf(it.firstName, it.lastName, it.docId, it.docName)) }
            click("Save"); waitFor("Verify OTP")
            // Enters the OTP that the server last sent to this user's phone.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(TestBackend.server.lastOtp(user.phone)!!)
            waitFor("Your profile has been verified successfully")
            // Verifying the OTP moves the KYC status to 3.
            assertEquals(3, serverUser()!!.kycStatus)
            click("Proceed"); waitFor("Offers for You")
        } finally { Thread.setDefaultUncaughtExceptionHandler(crashHandler) }
    }

    @Test fun kycVerifiedAccessCardIsSavedAndShared() {
        // Setting status 3 on the server record makes the account read as verified without running
        // e-KYC.
        serverUser()!!.kycStatus = 3
        openAccount(); waitFor("Verified"); click("Access card"); waitFor("Save & Share")  // the label's tap reaches its button
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle(); click("e-KYC")
        waitFor("KYC verified"); waitFor(user.phone)
        compose.onAllNodes(isRoot())[0].captureToImage()  // the screen is drawn, as on a device, so the card can be captured
        click("Save & Share")
        // Save & Share first saves the card, which the toast confirms.
        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "Your Access Card ID downloaded!" }
        compose.onNode(hasClickAction() and hasAnySibling(hasText("KYC verified")), true).performClick(); settle()  // the card's share icon
        // Reads started activities until it reaches the chooser, whose extra holds the share
        // intent; if none is found, first throws.
        val share = generateSequence { shadowOf(app()).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val card = app().contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use(BitmapFactory::decodeStream)
        assertTrue(IntArray(card.width * card.height).also { card.getPixels(it, 0, card.width, 0, 0, card.width, card.height) }.toSet().size > 20)  // the drawn card, not a blank
        val downloads = app().contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }
        assertEquals("saved by Save & Share, then by share", 2, downloads)
    }

    @Test fun notificationsListTheWelcome() {
        // Adds a notification for the user on the server before the list is opened.
        TestBackend.server.db.notify(serverUser()!!, "Hi", "A note with a short title", "other")
        // The first floating button on the account screen opens the notifications.
        openAccount(); compose.onAllNodes(hasContentDescription("floating action action button"))[0].performClick(); settle()
        // The new user's welcome note must be listed alongside the added one.
        waitFor("Welcome to Solnerio"); waitFor("Hi Ravi, your account is ready"); waitFor("A note with a short title")
    }

    @Test fun helpRaisesATicketAndListsIt() {
        openAccount(); click("Help and support"); waitFor("+00 5550100100")
        click("Visit our help center"); waitFor("Frequently asked questions")
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        click("Raise a concern"); click("Choose category"); click("Payment"); click("Payment failed"); click("Wallet balance not updated")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Charged twice for one day pass")
        click("Submit ticket")
        // The newest ticket on the server is the one just raised.
        val ticket = TestBackend.server.db.tickets.last()
        // The ticket's query id must appear on screen, with the chosen category and issue stored.
        waitFor(ticket.queryId); assertEquals("Payment", ticket.category); assertEquals("Wallet balance not updated", ticket.title)
        waitFor("Ticket raised")
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        // My tickets must list the same ticket as open.
        click("My tickets"); waitFor("Ticket no: ${ticket.queryId}"); waitFor("Status: Open")
    }

    @Test fun logoutEndsTheSession() {
        openAccount(); click("Settings"); waitFor("India"); waitFor("INR"); waitFor("English")
        click("Log out"); click("Yes")
        waitFor("Enter mobile number")
        // the stored login is cleared in the background while the login screen opens
        compose.waitUntil(10_000) { runBlocking { koin<DatastoreRepository>().readPersonalAuthToken.first() } == "" }
        // The server must no longer hold the token from this user's login.
        assertFalse(user.token in TestBackend.server.db.tokens)
    }

    @Test fun staticPagesOpenTheSite() {
        // Each page must load its site address into a WebView, and back returns to the menu before
        // the next page is opened.
        openAccount(); click("About us"); settle()
        assertEquals("https://www.coworking.example/about-us", webViewUrl())
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        click("Privacy policy"); settle()
        assertEquals("https://www.coworking.example/privacy-policy", webViewUrl())
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        click("Product manual"); settle()
        assertEquals("https://www.coworking.example/product-manual", webViewUrl())
    }
}
