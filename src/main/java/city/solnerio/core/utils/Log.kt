/*
 * Sends app messages to java.util.logging at the FINE, INFO, WARNING and SEVERE levels. The plain
 * d, i, w and e functions share one logger, created when the object first loads. tag returns a
 * separately named Logger, which callers use with the matching Logger extensions declared here.
 */
package city.solnerio.core.utils

import java.util.logging.Level
import java.util.logging.Logger

object Log {
    private val logger = Logger.getLogger("Demo App Logs")

    fun d(message: String) {
        logger.log(Level.FINE, message)
    }

    fun i(message: String) {
        logger.log(Level.INFO, message)
    }

    fun w(message: String) {
        logger.log(Level.WARNING, message)
    }

    fun e(message: String, throwable: Throwable? = null) {
        logger.log(Level.SEVERE, message, throwable)
    }

    /**
     * When the throwable is null, the logged record has a null message.
     */
    fun e(throwable: Throwable? = null) {
        logger.log(Level.SEVERE, throwable?.message, throwable)
    }

    /**
     * Logger.getLogger returns the same Logger for the same name, so repeated calls with one tag
     * share a single instance.
     */
    fun tag(tag: String): Logger {
        return Logger.getLogger("Demo App Log: $tag")
    }

    /**
     * These extensions are members of Log, so callers need Log in scope, for example through
     * with(Log), to call them on a tagged Logger.
     */
    fun Logger.d(message: String) {
        this.log(Level.FINE, message)
    }

    fun Logger.i(message: String) {
        this.log(Level.INFO, message)
    }

    fun Logger.w(message: String) {
        this.log(Level.WARNING, message)
    }

    fun Logger.e(message: String, throwable: Throwable? = null) {
        this.log(Level.SEVERE, message, throwable)
    }

    fun Logger.e(throwable: Throwable? = null) {
        this.log(Level.SEVERE, throwable?.message, throwable)
    }
}
