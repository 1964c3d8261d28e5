package com.solnerio.android.profile

import android.app.Application
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.android.ui.activity.SharedPaymentActivity
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Signs up a new number through the app's own use cases and stores the login as the register screen does. */
class NewUserRule : ExternalResource() {
    val phone = "7" + (100000000..999999999).random()
    override fun before() = runBlocking {
        get<GetRegistrationOTPUseCase>(GetRegistrationOTPUseCase::class.java)(OTPRequest(phone, "91")).first { it !is Result.Loading }
        val otp = TestBackend.server.lastOtp(phone)!!.toInt()
        val r = get<UserRegisterUserUseCase>(UserRegisterUserUseCase::class.java)(
            PhoneRequest(countryCode = "91", loginType = "otp", mobile = phone, otp = otp, firstName = "Ravi", lastName = "Kumar", email = "ravi$phone@mail.example")
        ).first { it !is Result.Loading }
        val body = (r as Result.Success).body!!
        val ds = get<DatastoreRepository>(DatastoreRepository::class.java)
        ds.writeLoginInfo(body); ds.writePersonalToken(body.personalAuthToken!!)
    }
}

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1400dp")
class ProfileJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val user = NewUserRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String, ms: Long = 10_000) = compose.waitUntil(ms) { has(text) }
    private fun click(text: String) { waitFor(text); compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true)[0].performClick(); settle() }
    private fun type(field: Int, text: String) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)
    private fun screen(tag: String) = println("SCREEN $tag:\n" + runCatching { compose.onRoot(useUnmergedTree = true).printToString() }.getOrElse { it.toString() })
    private fun settle() { repeat(2) { Thread.sleep(500); compose.mainClock.advanceTimeBy(500); compose.waitForIdle() } }
    private fun back() { compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle() }
    /** The bottom bar's last tab (its icons carry no text; only the selected one shows its label). */
    private fun openAccount() {
        val tabs = { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top > rootBottom() - 80 * compose.density.density } }
        compose.waitUntil(10_000) { tabs().size >= 5 }
        val account = tabs().maxBy { it.boundsInRoot.left }.id
        compose.onNode(SemanticsMatcher("Account tab") { it.id == account }).performClick(); settle()
        waitFor("Ravi")
    }
    private fun rootBottom() = compose.onAllNodes(isRoot()).fetchSemanticsNodes().maxOf { it.boundsInRoot.bottom }
    private fun serverUser() = TestBackend.server.db.userByMobile(user.phone)

    @Test fun accountHub() {
        openAccount()
        for (item in listOf(user.phone, "Wallet", "Refer and earn", "e-KYC", "FAQ", "Settings", "About us", "Help and support", "Privacy policy", "Product manual")) assertTrue(item, has(item))
        assertFalse(has("Rosters"))
    }

    @Test fun myProfile() {
        openAccount(); click("Ravi"); screen("profile")
        runCatching { compose.onAllNodes(hasClickAction())[1].performClick(); settle(); screen("edit") }.onFailure { println("FAILED edit $it") }
    }

    @Test fun wallet() {
        openAccount(); click("Wallet")
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        ActivityScenario.launch<SharedPaymentActivity>(intent).use { s ->
            waitFor("Wallet balance"); waitFor("₹0.00")
            type(0, "500"); click("Proceed"); settle(); settle()
            screen("after proceed")
        }
    }

    @Test fun referAndEarn() { openAccount(); click("Refer and earn"); settle(); screen("refer"); runCatching { click("Referral history"); screen("history") } }

    @Test fun eKyc() {
        openAccount(); click("e-KYC"); click("Proceed to choose an ID"); settle(); screen("idtype")
    }

    @Test fun notifications() {
        openAccount(); compose.onAllNodes(hasContentDescription("floating action action button"))[0].performClick(); settle(); screen("notes")
    }

    @Test fun help() {
        openAccount(); click("Help and support"); screen("contact")
        runCatching { click("Raise a concern"); settle(); screen("query") }.onFailure { println("FAILED $it") }
        runCatching { back(); click("Visit our help center"); screen("faq") }.onFailure { println("FAILED $it") }
    }

    @Test fun settingsLogout() {
        openAccount(); click("Settings"); screen("settings")
        click("Log out"); screen("dialog"); click("Yes"); settle(); screen("after")
    }

    @Test fun staticPages() {
        openAccount(); click("About us"); screen("about"); back()
        runCatching { click("Product manual"); screen("manual"); back() }.onFailure { println("FAILED $it") }
        runCatching { click("Privacy policy"); screen("privacy"); back() }.onFailure { println("FAILED $it") }
    }
}
