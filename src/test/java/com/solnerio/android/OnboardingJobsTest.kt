/*
 * Drives the login, sign-up, corporate sign-up and city-choice screens of MainActivity through
 * Compose semantics, then checks what the test server's db and the app's DatastoreRepository hold
 * afterwards. The rule at order 0 is applied before the compose rule launches the activity, so
 * whatever it prepares exists before the first screen appears. The private helpers wait for text
 * or toasts, click the first clickable match, and dump every semantics root when a wait fails.
 * Most tests begin with loginThroughUi, which types the OTP the server recorded for the number, so
 * no code is guessed.
 */
package com.solnerio.android

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.android.ui.screens.onboarding.flex_board.CorporateSignUpViewModel
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.webengage.sdk.android.WebEngage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast

/**
 * A fixed 411x891 dp screen keeps layout and the bounds compared in the banner test the same on
 * every run.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    /**
     * Order 1 makes the activity start only after the order-0 rule has run.
     */
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Matches on substrings in the unmerged tree, so text inside merged nodes such as buttons is
     * found too; waitUntil throws once ms passes without a match.
     */
    private fun waitFor(text: String, ms: Long = 10_000) = compose.waitUntil(ms) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Each poll idles the main looper so that posted toasts are actually shown. The text must
     * equal the latest toast exactly; on timeout the toast count, the last toast and a screen dump
     * are printed before the error is rethrown.
     */
    private fun waitForToast(text: String) = try { compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast() == text
    } } catch (e: Throwable) { println("TOASTS " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast()); dump("toast"); throw e }

    /**
     * Takes the first clickable node whose text contains the given text. Scrolling is wrapped in
     * runCatching because performScrollTo throws for nodes outside a scrollable container, and the
     * click should still happen.
     */
    private fun click(text: String) = compose.onAllNodes(hasText(text, substring = true) and hasClickAction())[0].apply { runCatching { performScrollTo() } }.performClick()

    /**
     * Walks every root, since dialogs and popups sit in roots of their own. Editable text is shown
     * in brackets, content descriptions in angle brackets, and "----" separates the roots.
     */
    private fun dump(tag: String) {
        val lines = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) lines += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { lines += "<$it>" }
            node.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it); lines += "----" }
        println("SCREEN $tag:\n" + lines.joinToString("\n"))
    }

    /** Types the number on the login screen and asks for the OTP. */
    private fun requestOtp(phone: String) {
        // The login screen may not be composed yet, so this waits for any text field before
        // typing.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        click("Continue")
    }

    private fun enterOtp(phone: String, otp: (String) -> String = { it }) {
        waitFor("We have sent a 4 - digit")
        // The OTP field is the last text field on the screen. The lambda can alter the server's
        // code before typing, and the !! fails the test if the server issued no code for this
        // phone.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(otp(TestBackend.server.lastOtp(phone)!!))
    }

    private fun loginThroughUi(phone: String = ASHA) {
        requestOtp(phone)
        enterOtp(phone)
        // "Explore spaces" marks that the home screen was reached.
        waitFor("Explore spaces")
    }

    /**
     * A getter, so each use reads the server's current db.
     */
    private val db get() = TestBackend.server.db
    /**
     * Looks up the app's own DatastoreRepository in Koin, so reads see what the app stored.
     */
    private fun store() = org.koin.java.KoinJavaComponent.get<DatastoreRepository>(DatastoreRepository::class.java)

    @Test
    fun logsInWithOtp() {
        loginThroughUi()
        val token = runBlocking { store().readPersonalAuthToken.first() }
        // The stored token must map, in the server's token table, to the id of the seeded user.
        assertEquals(db.userByMobile(ASHA)!!.id, db.tokens[token])
        assertEquals("Asha", runBlocking { store().readLoginInfo.first() }.userInfo?.firstName)
    }

    @Test
    fun loginRecordsTheFirstNameWithoutAMissingMiddleName() {
        loginThroughUi()
        // The analytics first_name attribute must be the first name alone, with nothing added for
        // the missing middle name.
        assertEquals("Asha", WebEngage.get().user().attributes["first_name"])
    }

    @Test
    fun wrongOtpShowsTheServersError() {
        requestOtp(ASHA)
        // Always types a code that differs from the real one: if the server sent "1111", it types
        // "2222", otherwise "1111".
        enterOtp(ASHA) { if (it == "1111") "2222" else "1111" }
        waitForToast("The OTP is incorrect or has expired")
        // After the error the app must stay on the passcode screen.
        waitFor("Enter Passcode")
    }

    @Test
    fun unregisteredNumberRegisters() {
        // "8" followed by nine random digits gives a ten-digit number between 8100000000 and
        // 8999999999, so a run is unlikely to hit a registered number.
        val phone = "8" + (100_000_000..999_999_999).random()
        requestOtp(phone)
        waitFor("Create account")
        // The sign-up form must arrive with the phone number already filled in.
        compose.onNode(hasSetTextAction() and hasText(phone)).assertExists()
        compose.onNode(hasSetTextAction() and hasText(phone)).performClick()  // focus the phone field first
        compose.onNode(hasText("Email can't be empty!")).assertDoesNotExist()  // the email field is untouched
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Ravi Kumar")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("ravi.$phone@example.com")
        click("Create account")
        enterOtp(phone)
        waitFor("Explore spaces")
        val user = db.userByMobile(phone)!!
        // Only the first word of the full name becomes firstName.
        assertEquals("Ravi" to "ravi.$phone@example.com", user.firstName to user.email)
        assertEquals(user.id, db.tokens[runBlocking { store().readPersonalAuthToken.first() }])
        assertEquals("Ravi", WebEngage.get().user().attributes["first_name"])  // no middle name was given
    }

    @Test
    fun googleSignInTakesTheAppsErrorPath() {
        // Robolectric's platform credential service never answers; without it Credential Manager asks
        // Play services, which is absent here, and fails at once.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        waitFor("Continue with Google")
        click("Continue with Google")
        waitForToast("Google Sign-In closed. Sign-In to continue.")
        waitFor("Continue with Google")
    }

    @Test
    fun corporateSignUpFromTheHomeBanner() {
        loginThroughUi()
        // Counting the leads first lets the check below isolate the lead that this submit adds.
        val leads = db.leads.size
        // The flex-board banner: the image below the space-type cards ("Membership" is the last of them).
        waitFor("Membership")
        // The bottom edge, in root coordinates, of the first "Membership" card; the banner is the
        // first matching node below it.
        val cards = compose.onAllNodes(hasText("Membership"), useUnmergedTree = true).fetchSemanticsNodes()[0].boundsInRoot.bottom
        // Several nodes may have an empty description and a click action, so position picks out
        // the banner.
        val banner = hasContentDescription("") and hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(banner).fetchSemanticsNodes().any { it.boundsInRoot.top > cards } }
        val index = compose.onAllNodes(banner).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top > cards }
        compose.onAllNodes(banner)[index].performScrollTo().performClick()
        waitFor("Official email")
        dump("corporate")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Asha Rao")
        fields[1].performTextInput("Rao Labs")
        fields[2].performTextInput("asha@raolabs.example")
        waitFor("+91")
        click("Select number of employees"); dump("sizes")
        // Employee-size options are matched by the " - " in their labels, and the second match is
        // chosen.
        compose.onAllNodes(hasClickAction() and hasText(" - ", substring = true))[1].performClick()
        click("Select Industry Type")
        click("Finance")
        click("Submit")
        waitFor("Corporate sign-up successful")
        // single() also fails if the submit added no lead or more than one.
        val lead = db.leads.drop(leads).single()
        assertEquals("Rao Labs" to "it-fin", lead.get("companyName").asString to lead.get("industryTypeId").asString)
        click("Return to home")
        waitFor("Explore spaces")
    }

    @Test
    fun corporateSignUpSendsTheSelectedCountry() {
        loginThroughUi()
        // Drives the ViewModel from Koin directly, without the form on screen.
        val vm = org.koin.java.KoinJavaComponent.get<CorporateSignUpViewModel>(CorporateSignUpViewModel::class.java)
        // Idling the main looper lets the ViewModel's coroutines finish; both the industry list
        // and the country list must have loaded before a choice is made.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); vm.getIndustries().isNotEmpty() && vm.getCountriesIds.value is Result.Success }
        // single() requires exactly one country with dial code "+971".
        vm.selectedCountryId.value = (vm.getCountriesIds.value as Result.Success).body!!.countryCodes!!.single { it.dialCode == "+971" }
        vm.onFullNameChanged("Asha Rao"); vm.onCompanyNameChanged("Rao Labs"); vm.onEmailChanged("asha@raolabs.example")
        vm.onEmployeeSizeSelected(1); vm.onIndustrySelected(1)
        val leads = db.leads.size
        vm.postCorporateSignUp {}
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); db.leads.size > leads }
        // The country picked by dial code "+971" must be sent as countryId "971".
        assertEquals("971", db.leads.last().get("countryId").asString)
    }

    @Test
    fun detectLocationFailsAndOffersTheManualChoice() {
        loginThroughUi()
        // Granting both permissions up front means auto-detect goes straight to the location call.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        click("Select location")
        click("Auto-detect my location")
        // The fused location call fails (no Play services): the map waits with no city and nothing is stored.
        compose.mainClock.advanceTimeBy(8_000)
        Thread.sleep(1_000)
        compose.waitForIdle()
        dump("detect")
        // A null cityName means nothing was stored for the failed detection.
        assertEquals(null, runBlocking { store().readCurrentCityLocationDataFlow.first() }.cityName)
        // Back leaves the map for the manual city list.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        click("Mumbai")
        waitFor("Explore spaces")
        dump("home-mumbai")
        waitFor("Mumbai")
        // The "Select location" prompt must disappear once a city has been chosen.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Select location", substring = true), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun choosesACityBySearch() {
        loginThroughUi()
        click("Select location")
        waitFor("Bengaluru")
        click("Search for a city")
        // A partial query; the search must still offer "Pune".
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("pun")
        waitFor("Pune")
        dump("search")
        click("Pune")
        waitFor("Explore spaces")
        dump("home-pune")
        waitFor("Pune")
        // The chosen city's id must be stored as the selected city.
        assertEquals("c-pune", runBlocking { store().readCurrentCityLocationDataFlow.first() }.selectedCityId)
    }

    companion object {
        /**
         * The seeded user's number, used by every test that logs in through the UI.
         */
        const val ASHA = "9000000001"
    }
}
