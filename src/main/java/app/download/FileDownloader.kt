/*
 * Declares the download operations: enqueue a file with the system DownloadManager and get back
 * its id, watch that id for failure, and look up an already stored file by name and directory
 * type.
 */
package app.download

import android.app.DownloadManager

import java.io.File

internal interface FileDownloader {
    fun watchDownload(
        downloadId: Long,
        fileName: String,
        onDownloadFailed: suspend (String) -> Unit
    )

    /**
     * Returns null when no file with that name is found for the directory type.
     */
    fun findFile(fileName: String, dirType: String): File?

    fun downloadFile(
        url: String,
        fileName: String,
        notificationVisibility: Int,
        destination: AccountState,
        dirType: String,
        mimeType: String? = null,
        headers: Map<String, String> = emptyMap(),
        networkTypes: Int = DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI
    ): Long
}
