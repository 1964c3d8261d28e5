package com.solnerio.data.di

import android.content.Context
import com.solnerio.data.local.datastore.preference.PreferenceStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Lazy injection: Koin must be started before either property is read.
 */
object KoinApp:KoinComponent {
    val context: Context by inject()
    val personalAuthToken: PreferenceStore by inject()
}
