// Stand-in for ML Kit's document scanner options (play-services-mlkit-document-scanner is not served by the
// registry): holds the settings the app builds; the stand-in scanner returns one JPEG page whatever they say.
package com.google.mlkit.vision.documentscanner

class GmsDocumentScannerOptions private constructor(
    val isGalleryImportAllowed: Boolean,
    val pageLimit: Int,
    val resultFormats: IntArray,
    val scannerMode: Int
) {
    class Builder {
        private var galleryImportAllowed = false
        private var pageLimit = 0
        private var resultFormats = intArrayOf(RESULT_FORMAT_JPEG)
        private var scannerMode = SCANNER_MODE_FULL

        fun setGalleryImportAllowed(allowed: Boolean) = apply { galleryImportAllowed = allowed }

        fun setPageLimit(pageLimit: Int) = apply { this.pageLimit = pageLimit }

        fun setResultFormats(resultFormat: Int, vararg additionalResultFormats: Int) =
            apply { resultFormats = intArrayOf(resultFormat, *additionalResultFormats) }

        fun setScannerMode(scannerMode: Int) = apply { this.scannerMode = scannerMode }

        fun build() = GmsDocumentScannerOptions(galleryImportAllowed, pageLimit, resultFormats, scannerMode)
    }

    companion object {
        const val RESULT_FORMAT_JPEG = 101
        const val SCANNER_MODE_FULL = 1
    }
}
