/*
 * Holds optional status and category filters, each defaulting to null when omitted.
 */
package com.solnerio.data.pojo.request_model

data class TicketRequest(

    val queryStatus: String? = null,

    val queryCategory: String? = null
)
