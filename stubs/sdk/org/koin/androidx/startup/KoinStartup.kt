// Stand-in for koin-androidx-startup's KoinStartup (io.insert-koin:koin-androidx-startup is not served by the
// registry): keeps the Koin declaration the Application gives it, for KoinInitializer to start Koin with.
package org.koin.androidx.startup

import org.koin.dsl.KoinAppDeclaration

object KoinStartup {
    internal var koinAppDeclaration: KoinAppDeclaration? = null

    fun onKoinStartup(koinAppDeclaration: KoinAppDeclaration) {
        this.koinAppDeclaration = koinAppDeclaration
    }
}
