/*
 * Pairs a country's display name, flag string, two-letter code and dial prefix in one value, and
 * its companion object supplies a fixed list of these.
 */
package com.solnerio.data.pojo.ui_model

data class CountryCode(
    val name: String,
    val flag: String,
    val code: String,
    val dial_code: String,
) {
    companion object {
        /**
         * Builds a new read-only list on every call, holding three entries in this order: Canada,
         * India, United Arab Emirates.
         */
        fun getCountryCode(): List<CountryCode> {
            return listOf(
                CountryCode(
                    name = "Canada",
                    flag = "\uD83C\uDDE8\uD83C\uDDE6",
                    code = "CA",
                    dial_code = "+1"

                ),

                CountryCode(
                    name = "India",
                    flag = "\uD83C\uDDEE\uD83C\uDDF3",
                    code = "IN",
                    dial_code = "+91"

                ),

                CountryCode(
                    name = "United Arab Emirates",
                    flag = "\uD83C\uDDE6\uD83C\uDDEA",
                    code = "AE",
                    dial_code = "+971"

                )
            )
        }
    }
}
