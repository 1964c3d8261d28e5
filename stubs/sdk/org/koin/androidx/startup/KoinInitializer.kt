// Stand-in for koin-androidx-startup's KoinInitializer (io.insert-koin:koin-androidx-startup is not served by
// the registry): androidx.startup's InitializationProvider, declared in the app's manifest with this class as
// its meta-data, runs it at start; it starts Koin with the declaration given to KoinStartup.onKoinStartup.
package org.koin.androidx.startup

import android.content.Context
import androidx.startup.Initializer
import org.koin.core.Koin
import org.koin.core.context.startKoin

class KoinInitializer : Initializer<Koin> {
    override fun create(context: Context): Koin {
        val declaration = KoinStartup.koinAppDeclaration
            ?: error("KoinStartup.onKoinStartup was not called before the start")
        return startKoin(declaration).koin
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
