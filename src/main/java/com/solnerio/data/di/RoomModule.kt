/*
 * Registers one shared database built from the Android context, and a repository bound to that
 * same database instance.
 */
package com.solnerio.data.di

import com.solnerio.data.local.room.AppDatabase
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.repo.room.AppDataBaseRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val roomModule = module {
    single { AppDatabase.getAppDB(androidContext()) }
    single<AppDataBaseRepository> { AppDataBaseRepositoryImpl(get<AppDatabase>()) }
}
