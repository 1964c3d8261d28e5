package com.solnerio.android

import android.app.Application
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import java.net.HttpURLConnection
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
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
 * startup providers (Koin through androidx.startup, Firebase), and answers Firebase's session service with a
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
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solnerio.android.androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.solnerio.android.firebaseinitprovider")
    }

    override fun after() = stopKoin()
}
