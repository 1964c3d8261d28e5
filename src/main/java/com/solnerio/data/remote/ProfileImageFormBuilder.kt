/*
 * Fills a multipart form with a fixed description field and the image bytes as a JPEG file part
 * named image, for use with Ktor's formData builder.
 */
package com.solnerio.data.remote

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class ProfileImageFormBuilder(
    private val imageByteArray: ByteArray
) : (FormBuilder) -> Unit {
    override fun invoke(formBuilder: FormBuilder) {
        formBuilder.apply {
            append("description", "profile image")
            append("image", imageByteArray, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                // The filename in Content-Disposition makes the image part a file part rather than
                // a plain text field.
                append(HttpHeaders.ContentDisposition, "filename=\"profile.jpeg\"")
            })
        }
    }
}
