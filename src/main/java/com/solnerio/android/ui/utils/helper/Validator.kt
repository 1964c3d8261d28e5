/*
 * Validates user-entered text: GST numbers against a fixed regex, whether text contains
 * punctuation from a fixed set, and email format using Android's built-in address pattern.
 */
package com.solnerio.android.ui.utils.helper

import android.util.Patterns

import java.util.regex.Pattern

object Validator {
    fun isValidGSTNo(gstNo: String): Boolean {
        // Empty input returns false before any regex is compiled.
        return if (gstNo.isEmpty()) {
            false
        } else {
            // Needs exactly fifteen characters: two digits, five uppercase letters, four digits,
            // one letter, one character from 1-9 or A-Z, a literal Z, then one alphanumeric.
            val gstPattern =
                "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$"
            val pattern = Pattern.compile(gstPattern)
            val matcher = pattern.matcher(gstNo)
            matcher.matches()
        }
    }

    fun isContainsSpecialCharacter(str: String): Boolean {
        return str.any { "!@#$%&*()'+,-./:;<=>?[]^_`{|}".contains(it) }
    }

    fun String.isContainsSpecialAndSpaceCharacter(): Boolean {
        return this.any { "!@#$%&*()'+,-./:;<=>?[]^_`{|}".contains(it) }
    }

    /**
     * Uses the same character set as the checks above, plus the pound sign.
     */
    fun String.isContainsSpecialCharacters(): Boolean {
        return this.any { "!@#$%&*()'+,-./:;<=>?[]^_`{|}£".contains(it) }
    }

    fun String.isValidEmail(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }
}
