/*
 * Exposes the system download manager on any Context; !! throws when it is missing.
 */
package extensions.system.services

import android.app.DownloadManager
import android.content.Context

val Context.downloadManager: DownloadManager
    get() = getSystemService(DownloadManager::class.java)!!
