// Stand-in for the ML Kit document scanner's screen (play-services-mlkit-document-scanner is not served by the
// registry; the real one drives the camera): it writes one plain white page as a JPEG in the app's cache dir and
// finishes with RESULT_OK and that page, which GmsDocumentScanningResult.fromActivityResultIntent reads back.
// The app's manifest declares it.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import java.io.File

class DocumentScannerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = File.createTempFile("scanned_page_", ".jpg", cacheDir)
        val bitmap = Bitmap.createBitmap(PAGE_WIDTH, PAGE_HEIGHT, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        page.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        val pages = arrayListOf(Uri.fromFile(page))
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(GmsDocumentScanningResult.EXTRA_PAGES, pages))
        finish()
    }

    private companion object {
        const val PAGE_WIDTH = 600
        const val PAGE_HEIGHT = 850
    }
}
