// Stand-in for ML Kit's GmsDocumentScanner (play-services-mlkit-document-scanner is not served by the registry;
// the scanner is a device, the camera): its start intent opens DocumentScannerActivity, which "scans" one plain
// white page and returns it to the app as the real scanner returns its pages.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GmsDocumentScanner internal constructor(val options: GmsDocumentScannerOptions) {
    fun getStartScanIntent(activity: Activity): Task<IntentSender> {
        val intent = Intent(activity, DocumentScannerActivity::class.java)
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return Tasks.forResult(PendingIntent.getActivity(activity, 0, intent, flags).intentSender)
    }
}
