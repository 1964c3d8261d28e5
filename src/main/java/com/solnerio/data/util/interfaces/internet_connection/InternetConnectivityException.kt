/*
 * Exception with a default offline message and code 400, both overridable.
 */
package com.solnerio.data.util.interfaces.internet_connection

class InternetConnectivityException(
    val msg: String = " Looks like you are not connected to the Internet. Connect and try again later.",
    val code: Int = 400,
) : Exception(msg)
