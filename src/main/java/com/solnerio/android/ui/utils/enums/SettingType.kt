package com.solnerio.android.ui.utils.enums

/**
 * Three constants with no fields, so identity alone distinguishes them.
 */
enum class SettingType {
    CountrySetting, CurrencySetting, LanguageSetting
}
