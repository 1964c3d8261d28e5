/*
 * Prints upload progress as bytes sent out of total bytes.
 */
package com.solnerio.data.remote

suspend fun postEKycDocRequestProgress(bytesSent: Long, totalBytes: Long) {
    println("Sent $bytesSent bytes from $totalBytes")
}
