/*
 * States for loading, a success or error outcome, and request submission results.
 */
package com.solnerio.data.util

enum class Status {
    Loading,
    Success,
    Error, RequestSubmitSuccess, RequestSubmitFailed
}
