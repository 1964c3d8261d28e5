/*
 * Application that registers its Koin startup setup in its constructor, passing the Android
 * logger, itself as context and appModules, and lets other code get Resources through KoinApp's
 * stored context.
 */
package com.solnerio.android

import android.app.Application
import android.content.res.Resources
import com.solnerio.android.di.appModules
import com.solnerio.data.di.KoinApp
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.startup.KoinStartup

class App : Application(){
    init {
    KoinStartup.onKoinStartup {
        androidLogger()
        androidContext(this@App)
        modules(appModules)
    }
}
    companion object {
        /**
         * Reads KoinApp.context, so it only works once that context has been set.
         */
        fun R(): Resources {
            return KoinApp.context.resources
        }

    }
}
