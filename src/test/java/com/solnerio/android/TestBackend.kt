package com.solnerio.android

import stubs.server.StubServer

/** The replacement server, started once per JVM on the port the app's base URL names (stub.port). */
object TestBackend {
    val server: StubServer by lazy { StubServer(System.getProperty("stub.port")?.toIntOrNull() ?: 8089).start() }
}
