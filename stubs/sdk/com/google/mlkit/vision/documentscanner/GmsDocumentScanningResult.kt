// Stand-in for ML Kit's GmsDocumentScanningResult (play-services-mlkit-document-scanner is not served by the
// registry): reads the pages DocumentScannerActivity returns. The stand-in writes JPEG pages only, so pdf is
// null, as with the real scanner when only RESULT_FORMAT_JPEG is asked for.
package com.google.mlkit.vision.documentscanner

import android.content.Intent
import android.net.Uri

class GmsDocumentScanningResult private constructor(val pages: List<Page>?, val pdf: Pdf?) {
    class Page internal constructor(val imageUri: Uri)

    class Pdf internal constructor(val uri: Uri)

    companion object {
        internal const val EXTRA_PAGES = "com.google.mlkit.vision.documentscanner.PAGES"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromActivityResultIntent(intent: Intent?): GmsDocumentScanningResult? {
            val pages = intent?.getParcelableArrayListExtra<Uri>(EXTRA_PAGES) ?: return null
            return GmsDocumentScanningResult(pages.map(::Page), null)
        }
    }
}
