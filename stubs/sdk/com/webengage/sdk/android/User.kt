// Stand-in for WebEngage's User (com.webengage:android-sdk is not served by the registry):
// it records who is logged in and the attributes set on that user, in memory, where a test can read them.
package com.webengage.sdk.android

import java.util.Collections

class User internal constructor() {
    /** The id given to the last login, or null when no one is logged in. */
    @Volatile
    var loginId: String? = null
        private set

    /** Attributes set on the current user: "phone", "first_name", "last_name", "email", and custom ones. */
    val attributes: MutableMap<String, Any?> = Collections.synchronizedMap(LinkedHashMap())

    fun login(id: String) {
        loginId = id
    }

    fun logout() {
        loginId = null
        attributes.clear()
    }

    fun setPhoneNumber(phoneNumber: String) {
        attributes["phone"] = phoneNumber
    }

    fun setFirstName(firstName: String) {
        attributes["first_name"] = firstName
    }

    fun setLastName(lastName: String?) {
        attributes["last_name"] = lastName
    }

    fun setEmail(email: String?) {
        attributes["email"] = email
    }

    fun setAttribute(name: String, value: Boolean) {
        attributes[name] = value
    }
}
