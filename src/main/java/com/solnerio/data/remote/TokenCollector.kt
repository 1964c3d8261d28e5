/*
 * Stores each emitted token on the shared KtorApiInterfaceImpl, where later requests read it for
 * bearer authentication.
 */
package com.solnerio.data.remote

import kotlinx.coroutines.flow.FlowCollector

class TokenCollector(
    private val impl: KtorApiInterfaceImpl
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        impl.token = value
    }
}
