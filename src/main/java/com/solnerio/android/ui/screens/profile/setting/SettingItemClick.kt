/*
 * Maps a list position to a setting type and passes it to settingType: 0 is country, 1 currency, 2
 * language, and any other index does nothing.
 */
package com.solnerio.android.ui.screens.profile.setting

import com.solnerio.android.ui.utils.enums.SettingType

class SettingItemClick(
    private val index: Int,
    private val settingType: (SettingType) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> settingType(SettingType.CountrySetting)
            1 -> settingType(SettingType.CurrencySetting)
            2 -> settingType(SettingType.LanguageSetting)
        }
    }
}
