// Stand-in for ML Kit's GmsDocumentScanning (play-services-mlkit-document-scanner is not served by the
// registry): hands out the stand-in scanner.
package com.google.mlkit.vision.documentscanner

object GmsDocumentScanning {
    @JvmStatic
    fun getClient(options: GmsDocumentScannerOptions): GmsDocumentScanner = GmsDocumentScanner(options)
}
