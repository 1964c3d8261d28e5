package com.solnerio.android.profile

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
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

    private fun waitFor(text: String, ms: Long = 10_000) =
        compose.waitUntil(ms) { compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    private fun click(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true)[0].performClick()
    private fun screen(tag: String) = println("SCREEN $tag:\n" + compose.onRoot(useUnmergedTree = true).printToString())
    private fun settle() { repeat(3) { Thread.sleep(700); compose.mainClock.advanceTimeBy(700); compose.waitForIdle() } }

    @Test fun explore() {
        waitFor("Account"); click("Account"); waitFor("Ravi"); settle(); screen("account")
        for (item in listOf("Refer and earn", "e-KYC", "FAQ", "Settings", "Help and support", "Product manual", "About us")) {
            runCatching {
                click(item); settle(); screen(item)
                compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                settle()
            }.onFailure { println("FAILED $item: $it") }
        }
        runCatching { click("Ravi"); settle(); screen("profile") }.onFailure { println("FAILED profile: $it") }
    }
}
