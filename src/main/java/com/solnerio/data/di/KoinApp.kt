package com.solnerio.data.di

import android.content.Context
import com.solnerio.data.local.datastore.preference.PreferenceStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Each read resolves from the running Koin, so a restarted Koin (as in tests) is followed.
 */
object KoinApp:KoinComponent {
    val context: Context get() = get()
    val personalAuthToken: PreferenceStore get() = get()
}
