/*
 * Runs the app's data layer under Robolectric against TestBackend's server. Each test starts its
 * own Koin with the data, network, Room, use-case and util modules, calls use cases the way the
 * view models would, and checks both their Result flows and what the server hands back. Small
 * helpers unwrap a flow's last emission into a Result, a non-null body or an error status code.
 * Authenticated calls depend on keep having stored the login and seen the Ktor client pick up its
 * token. newUser, bookDayPass and visits chain registration, booking and listing, so each test
 * acts on a fresh user's own data.
 */
package com.solnerio.data

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.TestBackend
import com.solnerio.android.di.useCaseModule
import com.solnerio.android.di.utilModule
import com.solnerio.data.di.dataStoreModule
import com.solnerio.data.di.networkRepositoryModule
import com.solnerio.data.di.roomModule
import com.solnerio.data.local.event.AppEvent
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.paging_source.SpacesSource
import com.solnerio.data.paging_source.VisitsBookingsPagingSource
import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.request_model.DayPass
import com.solnerio.data.pojo.request_model.DayPassRequest
import com.solnerio.data.pojo.request_model.DayPassSlotRequest
import com.solnerio.data.pojo.request_model.NotificationFcmRequest
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.pojo.request_model.SpaceRequest
import com.solnerio.data.pojo.request_model.TransactionType
import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassResponse
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.KtorApiInterfaceImpl
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.booking.personal.GetVisitsBookingsListUseCase
import com.solnerio.data.usecases.booking.personal.PatchVisitCancelUseCase
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.day_pass.GetDayPassSlotsUseCase
import com.solnerio.data.usecases.day_pass.GetDayPassSummaryUseCase
import com.solnerio.data.usecases.day_pass.PostDayPassUseCase
import com.solnerio.data.usecases.firebase.PatchFcmTokenUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import com.solnerio.data.usecases.sign_up_and_login.GetLoginOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserLoginWithOtpUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import com.solnerio.data.usecases.wallet.GetWalletBalanceUseCase
import com.solnerio.data.usecases.wallet.PostWalletAddCreditsUseCase
import com.solnerio.data.usecases.wallet.UpdateTransactionStatusUseCase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config

/**
 * The data layer as the app joins it (Koin's data, use-case and util modules, the real Ktor client and
 * DataStore) against the replacement server: login, paging, error bodies, session expiry, and the
 * server's answers staying consistent across a booking, a coupon, a wallet payment and a cancel.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DataLayerTest {

    /**
     * Shared with the app's network layer; the tests read the OTPs it issued from here rather than
     * from a message.
     */
    private val server = TestBackend.server
    /**
     * Resolves from the global Koin context, so it works only between setUp's startKoin and
     * tearDown's stopKoin.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    /**
     * A getter, not a stored value: each read resolves the repository again from the current Koin.
     */
    private val store get() = get<DatastoreRepository>()

    /**
     * Koin is started per test and stopped after it; starting it while a previous context is still
     * running would throw.
     */
    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(dataStoreModule, networkRepositoryModule, roomModule, useCaseModule, utilModule)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /** The last emission of a use case's flow, after Loading. */
    private suspend fun <T> Flow<Result<T>>.outcome(): Result<T> = last()
    /**
     * An Error emission fails the cast with ClassCastException, and a null body fails the !!
     * check, so a test stops at the first failed call.
     */
    private suspend fun <T> Flow<Result<T>>.body(): T & Any = (last() as Result.Success<T>).body!!
    /**
     * Valid only on an Error; on a Success the cast throws.
     */
    private fun Result<*>.status() = (this as Result.Error).errorResponse.error.statusCode

    /** Stores the login as LoginViewModel does and waits until the API client sends its token. */
    private suspend fun keep(login: LoginResponse) {
        // The login info is written before the token, as the comment above says LoginViewModel
        // does.
        store.writeLoginInfo(login)
        store.writePersonalToken(login.personalAuthToken!!)
        // The token is read from the implementation class, not from the interface.
        val api = get<KtorApiInterface>() as KtorApiInterfaceImpl
        // Reading the token can throw before it is set, so a failed read counts as not yet; this
        // polls every 10 ms for up to 5 s.
        withTimeout(5000) { while (runCatching { api.token }.getOrNull() != login.personalAuthToken) delay(10) }
    }

    /** Signs a new number up through the registration OTP, as RegisterViewModel does. */
    private suspend fun newUser(): LoginResponse {
        // "7" plus nine random digits gives a ten-digit number such as 7123456789, new on each
        // call.
        val mobile = "7" + (100000000..999999999).random()
        assertTrue(get<GetRegistrationOTPUseCase>()(OTPRequest(mobile, "91")).outcome() is Result.Success)
        // The server keeps the last OTP it issued for each number; !! fails the test if none was
        // sent.
        val otp = server.lastOtp(mobile)!!.toInt()
        return get<UserRegisterUserUseCase>()(
            PhoneRequest(countryCode = "91", mobile = mobile, otp = otp, loginType = "otp", firstName = "Test", lastName = "User", email = "$mobile@mail.example")
        ).body().also { keep(it) }
    }

    /**
     * Loads only the first page: page "0" of size "10", refreshed with no key and a load size of
     * 30. The tests expect a new booking under filter null and 4, a cancelled one under 6 and not
     * 4, and a wallet-paid one under 1.
     */
    private suspend fun visits(filter: Int?) = (VisitsBookingsPagingSource(get<GetVisitsBookingsListUseCase>(), PersonalUserVisitsRequest(PagingRequest("0", "10"), filter))
        .load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page).data.map { it.visitId }

    private suspend fun balance() = get<GetWalletBalanceUseCase>()(Unit).body().amount

    /** Books one day pass at a space on its first free date, as BookDayPassViewModel does. */
    private suspend fun bookDayPass(spaceId: String, passId: String): DayPassResponse {
        // Looks up slots from today and takes the first slot with at least one place free; if
        // there is none, first throws NoSuchElementException.
        val slot = get<GetDayPassSlotsUseCase>()(DayPassSlotRequest(spaceId, java.time.LocalDate.now().toString())).body().slots.first { it.available > 0 }
        // The slot's date passes through DateUtils.getDate before it goes into the request; the
        // pass count is one and the time is 09:00.
        return get<PostDayPassUseCase>()(DayPassRequest(spaceId, DayPass(1, DateUtils.getDate(slot.date), "09:00", passId))).body()
    }

    @Test
    fun logsInWithAnOtpAndKeepsTheSession() = runBlocking {
        // The login OTP has to be requested first, so the server has an OTP to compare against.
        assertTrue(get<GetLoginOTPUseCase>()(OTPRequest("9000000001", "91")).outcome() is Result.Success)
        val otp = server.lastOtp("9000000001")!!.toInt()
        val login = get<UserLoginWithOtpUseCase>()(OtpLoginRequest("9000000001", "login", "91", otp)).body()
        assertEquals("Asha", login.userInfo?.firstName)
        keep(login)
        // Shows that the stored login, read back through DataStore, carries the token the server
        // issued.
        assertEquals(login.personalAuthToken, store.readLoginInfo.first().personalAuthToken)
        // An authenticated call made after keep returns a Success.
        assertTrue(get<GetWalletBalanceUseCase>()(Unit).outcome() is Result.Success)
    }

    @Test
    fun errorBodiesBecomeResultErrorsWithTheirStatusCode() = runBlocking {
        // The number is never registered, so the OTP request expects the server's 417 error body,
        // named NotRegistered.
        val unregistered = get<GetLoginOTPUseCase>()(OTPRequest("7000000000", "91")).outcome()
        assertEquals(417, unregistered.status())
        assertEquals("NotRegistered", (unregistered as Result.Error).errorResponse.error.name)
        // Requests an OTP so a real one exists; the fixed code below is expected to be rejected
        // with 400.
        get<GetLoginOTPUseCase>()(OTPRequest("9000000001", "91")).outcome()
        val wrongOtp = get<UserLoginWithOtpUseCase>()(OtpLoginRequest("9000000001", "login", "91", 12345)).outcome()
        assertEquals(400, wrongOtp.status())
    }

    @Test
    fun pagesTheSpaceListFromPageZero() = runBlocking {
        val request = SpaceRequest(0, 10, null, null, null, null, null, null, null)
        // Page 0 with 10 items: no previous key, and next key 1.
        val first = SpacesSource(get(), request).load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(10, first.data.size)
        assertNull(first.prevKey)
        assertEquals(1, first.nextKey)
        // Page 1 repeats no id from page 0, points back to key 0, and the test expects it to be
        // the last page.
        val next = SpacesSource(get(), request).load(PagingSource.LoadParams.Append(1, 10, false)) as PagingSource.LoadResult.Page
        assertTrue(next.data.none { s -> first.data.any { it.id == s.id } })
        assertEquals(0, next.prevKey)
        assertNull(next.nextKey)
    }

    @Test
    fun anUnauthorizedAnswerClearsTheStoredLoginButNotOnTheFcmTokenCall() = runBlocking {
        // A stale token, stored as if the user had logged in, so the next authenticated call gets
        // a 401.
        keep(LoginResponse(personalAuthToken = "expired"))
        val events = get<AppEventManager>().events
        // UNDISPATCHED starts collecting events at once, so the collector is already subscribed
        // before any call below can emit the dialog event.
        val dialog = async(start = CoroutineStart.UNDISPATCHED) { events.first() }
        // The JVM's HttpURLConnection drops a 401's body on a request with a body: the call still ends in an Error.
        assertEquals(401, get<PatchFcmTokenUseCase>()(NotificationFcmRequest("fcm")).outcome().status())
        // The 401 on the FCM token call leaves the stored token as it was.
        assertEquals("expired", store.readPersonalAuthToken.first())
        assertEquals(401, get<GetWalletBalanceUseCase>()(Unit).outcome().status())
        // The 401 on the wallet call clears both the token (now empty) and the login info's token.
        assertEquals("", store.readPersonalAuthToken.first())
        assertNull(store.readLoginInfo.first().personalAuthToken)
        assertTrue(withTimeout(5000) { dialog.await() } is AppEvent.ShowDialog)
    }

    @Test
    fun aBookingShowsInTheVisitListAndACancelRemovesIt() = runBlocking {
        newUser()
        // The booking is left unpaid, and the tests expect it under filter null and under filter
        // 4.
        val booking = bookDayPass("sp-blr-3", "p-blr3-dp")
        assertTrue(booking.id in visits(null))
        assertTrue(booking.id in visits(4))
        // After the cancel, the booking should move from filter 4 to filter 6.
        assertTrue(get<PatchVisitCancelUseCase>()(booking.id!!).outcome() is Result.Success)
        assertTrue(booking.id !in visits(4))
        assertTrue(booking.id in visits(6))
    }

    @Test
    fun aCouponLowersTheSummaryAndTheWalletPaysIt() = runBlocking {
        newUser()
        val booking = bookDayPass("sp-pune-1", "p-pune1-dp")
        val summary = get<GetDayPassSummaryUseCase>()
        // Full total before the coupon, read from the same summary call used after it.
        val full = summary(booking.transactionId!!).body().totalAmount!!.amount
        assertTrue(get<ApplyCouponUseCase>()(CouponRequest(booking.transactionId!!, "cp-alpha")).outcome() is Result.Success)
        val discounted = summary(booking.transactionId!!).body()
        assertNotNull(discounted.couponDetails)
        // 10000 × 1.18 = 11800, so the amounts are in hundredths of a rupee.
        assertEquals(full - 11800, discounted.totalAmount!!.amount) // Rs 100 off before 18% tax

        val pay = PurchaseUpdateRequest(booking.id, "DEMO_PAYMENT-WALLET", 0, null)
        // The new user's wallet is still empty, so paying from it is expected to fail with 400.
        assertEquals(400, get<PostPurchaseUpdateUseCase>()(pay).outcome().status())
        val topUp = get<PostWalletAddCreditsUseCase>()(AddWalletRequest(100000, TransactionType(1))).body()!!
        // Marks the top-up as paid with status 1 and made-up gateway ids, which the server
        // accepts.
        get<UpdateTransactionStatusUseCase>()(TransactionUpdateRequest(topUp.transactionId, 1, "pay_1", topUp.order_id, "sig")).outcome()
        // The balance is exactly the 100000 top-up, so the wallet started at zero.
        assertEquals(100000.0, balance(), 0.0)
        assertTrue(get<PostPurchaseUpdateUseCase>()(pay).outcome() is Result.Success)
        // The wallet pays the discounted total, not the full one.
        assertEquals(100000.0 - discounted.totalAmount!!.amount, balance(), 0.0)
        // A booking paid from the wallet is expected under filter 1.
        assertTrue(booking.id in visits(1))
    }
}
