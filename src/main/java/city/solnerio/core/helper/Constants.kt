package city.solnerio.core.helper

object Constants {
    private const val USER_APP_PROD_BASE_URL = "https://api.example/user-app/"
    private const val USER_APP_NEW_DEV_SERVER_BASE_URL = "https://dev.example/user-app/"

    /**
     * Only the "debug" build type uses the dev server; every other build type gets production.
     * The JVM system property userAppBaseURL, when set, points the debug build at another server.
     */
    val userAppBaseURL = when (BuildConfig.BUILD_TYPE) {
        "debug" -> System.getProperty("userAppBaseURL") ?: USER_APP_NEW_DEV_SERVER_BASE_URL
        else -> USER_APP_PROD_BASE_URL
    }

    /**
     * The 'Z' is a quoted literal, so parsing with this into LocalDateTime drops the zone and
     * keeps the clock time as sent, with no conversion.
     */
    const val SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
}
