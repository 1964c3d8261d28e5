/*
 * Shared values: the page size, fallback error and placeholder text, and the names of two JSON
 * data files.
 */
package com.solnerio.data.util

object Constants {
    const val PAGE_SIZE = 10
    const val ERROR_MSG = "Something went wrong!"
    const val NA = "N/A"
    const val CURRENT_CITY_LOCATION_DATA_STORE_FILE_NAME = "current_city_location_data.json"
    const val DATA_STORE_FILE_NAME = "user_login_info_data.json"

}
