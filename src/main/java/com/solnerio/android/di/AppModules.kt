/*
 * Puts the app's view model, use case and util modules together with the data layer's DataStore,
 * network repository and Room modules into one Koin module.
 */
package com.solnerio.android.di

import com.solnerio.data.di.dataStoreModule
import com.solnerio.data.di.networkRepositoryModule
import com.solnerio.data.di.roomModule
import org.koin.dsl.module

/**
 * createdAtStart = false means singletons here are not built eagerly when Koin starts.
 */
internal val appModules = module(createdAtStart = false)
{
    includes(
        viewModelModule,
        dataStoreModule,
        networkRepositoryModule,
        useCaseModule,
        utilModule,
        roomModule
    )
}
