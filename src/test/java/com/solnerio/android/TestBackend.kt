package com.solnerio.android

import android.app.Application
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.startup.AppInitializer
import androidx.compose.runtime.CompositionLocal
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.KtorApiInterfaceImpl
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.sign_up_and_login.GetLoginOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserLoginWithOtpUseCase
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.rules.ExternalResource
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The replacement server, started once per JVM on the port the app's base URL names (stub.port). */
object TestBackend {
    val server: StubServer by lazy {
        allowPatch()
        StubServer(System.getProperty("stub.port")?.toIntOrNull() ?: 8089).start()
    }

    /**
     * A real OTP login of a registered [phone] (+91) through the app's own use cases, stored as the login screen's
     * handleLoginResult stores it (LoginViewModel.writeLoginData: login info, then the token); returns once the API
     * client sends the new token. Needs Koin (after AppStartRule); for a logged-in start use the rule [LoginAs].
     */
    fun loginAs(phone: String): LoginResponse = runBlocking {
        get<GetLoginOTPUseCase>(GetLoginOTPUseCase::class.java)(OTPRequest(phone, "91")).first { it !is Result.Loading }
        val otp = server.lastOtp(phone)?.toInt() ?: error("no OTP for $phone")
        val result = get<UserLoginWithOtpUseCase>(UserLoginWithOtpUseCase::class.java)(
            OtpLoginRequest(mobile = phone, reqType = "login", countryCode = "91", otp = otp)
        ).first { it !is Result.Loading }
        val login = (result as? Result.Success)?.body ?: error("login of $phone failed: $result")
        val store = get<DatastoreRepository>(DatastoreRepository::class.java)
        store.writeLoginInfo(login)
        store.writePersonalToken(login.personalAuthToken!!)
        val api = get<KtorApiInterface>(KtorApiInterface::class.java) as KtorApiInterfaceImpl
        withTimeout(5_000) { while (runCatching { api.token }.getOrNull() != login.personalAuthToken) delay(10) }
        login
    }

    /**
     * Ktor's Android engine sends through HttpURLConnection. Android's sends PATCH; the JVM's (under
     * Robolectric) refuses it, so its private list of methods gets PATCH in place of TRACE.
     */
    @Suppress("UNCHECKED_CAST")
    private fun allowPatch() {
        val field = HttpURLConnection::class.java.getDeclaredField("methods")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val methods = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field)) as Array<String>
        if ("PATCH" !in methods) methods[methods.indexOf("TRACE")] = "PATCH"
    }
}

/**
 * Does what the platform does before the first activity, which Robolectric leaves out: runs the manifest's
 * startup providers (Koin through androidx.startup, Firebase, ML Kit), and answers Firebase's session service with a
 * messenger that takes its messages. Koin stops after each test.
 */
class AppStartRule : ExternalResource() {
    override fun before() {
        TestBackend.server
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder
        )
        // androidx.startup remembers what it ran in a static; each test's new App needs Koin started again.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solnerio.android.androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.solnerio.android.firebaseinitprovider")
        // what MlKitInitProvider does; ML Kit keeps the first one for the JVM and refuses a second
        runCatching { MlKitContext.getInstance() }.onFailure { MlKitContext.initializeIfNeeded(app) }
        // In the app a composition's coroutines resume on the main thread; under the compose test rule they may
        // resume on the thread that answered, where navigation's main-thread check would refuse them.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            private val default = DefaultTaskExecutor()
            override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
            override fun isMainThread() = true
        })
        renewKoinComposeDefaults()
    }

    /**
     * Koin's Compose locals compute their default (the started Koin, its root scope) once per JVM; each test starts
     * a new Koin, so they get fresh defaults here, or koinViewModel would ask the first test's closed scope.
     */
    private fun renewKoinComposeDefaults() {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazy = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(LocalKoinApplication, lazy.newInstance({ GlobalContext.get() }))
        holder.set(LocalKoinScope, lazy.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
    }

    override fun after() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        stopKoin()
    }
}

/** A logged-in start: put it between AppStartRule (order 0) and the compose rule, e.g. `@get:Rule(order = 1) val login = LoginAs("9000000001")`. */
class LoginAs(private val phone: String) : ExternalResource() {
    lateinit var login: LoginResponse
    override fun before() { login = TestBackend.loginAs(phone) }
}
