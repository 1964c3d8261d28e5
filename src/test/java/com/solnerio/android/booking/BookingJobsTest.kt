package com.solnerio.android.booking

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.sign_up_and_login.GetLoginOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserLoginWithOtpUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get

@RunWith(AndroidJUnit4::class)
class BookingJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val login = object : ExternalResource() {
        override fun before() = runBlocking {
            val phone = "9000000001"
            get<GetLoginOTPUseCase>(GetLoginOTPUseCase::class.java)(OTPRequest(phone, "91")).first { it !is Result.Loading }
            val otp = TestBackend.server.lastOtp(phone)!!.toInt()
            val r = get<UserLoginWithOtpUseCase>(UserLoginWithOtpUseCase::class.java)(OtpLoginRequest(phone, "login", "91", otp)).first { it !is Result.Loading }
            val body = (r as Result.Success).body!!
            val ds = get<DatastoreRepository>(DatastoreRepository::class.java)
            ds.writeLoginInfo(body); ds.writePersonalToken(body.personalAuthToken!!)
        }
    }
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun screen(tag: String) = println("SCREEN $tag:\n" + compose.onRoot(useUnmergedTree = true).printToString())

    @Test fun explore() {
        repeat(4) {
            Thread.sleep(2000); compose.mainClock.advanceTimeBy(2000); compose.waitForIdle()
            screen("$it")
        }
    }
}
