package com.solnerio.android.di

import com.google.android.gms.location.LocationServices
import com.solnerio.android.location.LocationClient
import com.solnerio.android.location.LocationClientImpl
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.util.interfaces.internet_connection.ConnectivityManager
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.User
import com.webengage.sdk.android.WebEngage
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What the registered classes inject besides view models, use cases, repositories and stores: one
 * event bus for the whole app, the connectivity monitor, the location client, and WebEngage's
 * analytics and user.
 */
val utilModule = module {
    single { AppEventManager() }
    single { ConnectivityManager(androidContext()) }
    single<LocationClient> {
        LocationClientImpl(androidContext(), LocationServices.getFusedLocationProviderClient(androidContext()))
    }
    single<Analytics> { WebEngage.get().analytics() }
    single<User> { WebEngage.get().user() }
}
