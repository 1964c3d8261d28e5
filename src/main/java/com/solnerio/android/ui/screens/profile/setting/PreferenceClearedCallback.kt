package com.solnerio.android.ui.screens.profile.setting

/**
 * A stateless singleton, so one instance can serve every preference-clear call.
 */
object PreferenceClearedCallback: (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The result of clearing the preferences is ignored.
    }
}
