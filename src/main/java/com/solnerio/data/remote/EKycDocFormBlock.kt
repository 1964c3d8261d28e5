/*
 * Turns one EKycDocDataRequest into multipart form parts. Ktor's formData calls it as a lambda,
 * and it appends four text fields, then the front document bytes, then the back document bytes
 * when they are present.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.EKycDocDataRequest

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

internal class EKycDocFormBlock(
    private val eKycDocDataRequest: EKycDocDataRequest
) : (FormBuilder) -> Unit {
    override fun invoke(formBuilder: FormBuilder) {
        formBuilder.append("docId", eKycDocDataRequest.docId)
        formBuilder.append("docName", eKycDocDataRequest.docName)
        formBuilder.append("docType", eKycDocDataRequest.docType)
        formBuilder.append("dob", eKycDocDataRequest.dob)
        // Only the docFrontUrl value goes into the Content-Disposition filename of this part; the
        // bytes actually sent are docFrontArray.
        formBuilder.append(
            "docFrontUrl",
            eKycDocDataRequest.docFrontArray,
            headers = Headers.build {
                append(
                    HttpHeaders.ContentDisposition,
                    "filename =\"${eKycDocDataRequest.docFrontUrl}\""
                )
            }
        )
        // The back part is optional and depends on docBackUrl. If docBackUrl is set while
        // docBackArray is null, the !! throws a NullPointerException.
        if (eKycDocDataRequest.docBackUrl != null) {
            formBuilder.append(
                "docBackUrl",
                eKycDocDataRequest.docBackArray!!,
                headers = Headers.build {
                    append(
                        HttpHeaders.ContentDisposition,
                        "filename =\"${eKycDocDataRequest.docBackUrl}\""
                    )
                }
            )
        }
    }
}
