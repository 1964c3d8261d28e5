package com.solnerio.android

import java.net.HttpURLConnection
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
