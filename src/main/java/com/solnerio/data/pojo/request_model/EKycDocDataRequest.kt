/*
 * Holds an identity document's name, birth date, id and type, plus its front and back images, each
 * as a URL and raw bytes; the back side may be null.
 */
package com.solnerio.data.pojo.request_model

data class EKycDocDataRequest(
    val docName: String,
    val dob: String,
    val docId: String,
    val docType: String,
    val docFrontUrl: String,
    val docFrontArray: ByteArray,
    val docBackUrl: String?,
    val docBackArray: ByteArray?
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check also rejects null before the cast below.
        if (javaClass != other?.javaClass) return false

        other as EKycDocDataRequest

        if (docName != other.docName) return false
        if (dob != other.dob) return false
        if (docId != other.docId) return false
        if (docType != other.docType) return false
        if (docFrontUrl != other.docFrontUrl) return false
        if (!docFrontArray.contentEquals(other.docFrontArray)) return false
        if (docBackUrl != other.docBackUrl) return false
        // The nullable contentEquals treats two null back images as equal.
        if (!docBackArray.contentEquals(other.docBackArray)) return false

        return true
    }

    /**
     * Uses content hashes for the arrays so that objects equal under equals above get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = docName.hashCode()
        result = 31 * result + dob.hashCode()
        result = 31 * result + docId.hashCode()
        result = 31 * result + docType.hashCode()
        result = 31 * result + docFrontUrl.hashCode()
        result = 31 * result + docFrontArray.contentHashCode()
        result = 31 * result + (docBackUrl?.hashCode() ?: 0)
        // contentHashCode gives 0 for a null array, like the null URL case.
        result = 31 * result + docBackArray.contentHashCode()
        return result
    }
}
