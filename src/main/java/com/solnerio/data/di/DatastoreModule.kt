/*
 * Registers Koin singletons for a preference store, two proto-backed stores and a repository built
 * on them. Each binding is created once, on first request, and needs Koin to have been started
 * with an Android context supplied through androidContext.
 */
package com.solnerio.data.di

import com.solnerio.data.local.datastore.preference.PreferenceStore
import com.solnerio.data.local.datastore.preference.PreferenceStoreImpl
import com.solnerio.data.local.datastore.proto.CurrentCityLocationDataStore
import com.solnerio.data.local.datastore.proto.CurrentCityLocationDataStoreImpl
import com.solnerio.data.local.datastore.proto.LoginResponseDataStore
import com.solnerio.data.local.datastore.proto.LoginResponseDataStoreImpl
import com.solnerio.data.local.datastore.proto.serializers.CurrentCityLocationSerializer
import com.solnerio.data.local.datastore.proto.serializers.LoginSerializer
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.DatastoreRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataStoreModule = module {
    single<PreferenceStore> { PreferenceStoreImpl(androidContext()) }
    single<LoginResponseDataStore> {
        LoginResponseDataStoreImpl(androidContext(), LoginSerializer)
    }
    single<CurrentCityLocationDataStore> {
        CurrentCityLocationDataStoreImpl(androidContext(), CurrentCityLocationSerializer)
    }

    // Koin resolves each get() from the type of the matching constructor parameter, so all three
    // dependencies must be bound when this repository is first requested.
    single<DatastoreRepository> { DatastoreRepositoryImpl(get(), get(), get()) }
}
