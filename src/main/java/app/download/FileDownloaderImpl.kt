/*
 * Implements downloads on top of the system DownloadManager. downloadFile builds a request,
 * enqueues it and returns its id. watchDownload launches a coroutine in the supplied scope that
 * checks that id once, after one minute. If the download is then neither successful nor running,
 * the coroutine removes it and passes the file name to the failure callback. findFile delegates to
 * a shared storage lookup helper.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

import zendesk.core.android.internal.findInSDKExternalStorage

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FileDownloaderImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : FileDownloader {
    /**
     * requireNotNull throws IllegalStateException at construction if the service is unavailable.
     */
    private val downloadManager = requireNotNull(context.getSystemService(DownloadManager::class.java))

    override fun watchDownload(
        downloadId: Long,
        fileName: String,
        onDownloadFailed: suspend (String) -> Unit
    ) {
        // The status is checked only once, so a download that is pending or paused at that moment
        // is treated as failed as well.
        coroutineScope.launch {
            delay(TIMEOUT_MILLIS)

            downloadManager.query(
                DownloadManager.Query().setFilterById(downloadId)
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    // Only the first matching row is read; if the id has no row, for example
                    // because it was already removed, nothing happens.
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    cursor.close()

                    // Neither finished nor still running after the timeout: drop it and report the failure
                    if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_RUNNING) {
                        // remove cancels the download and deletes any partial file, so the
                        // callback runs after the cleanup.
                        downloadManager.remove(downloadId)
                        onDownloadFailed(fileName)
                    }
                }
            }
        }
    }

    override fun findFile(
        fileName: String,
        dirType: String
    ): File? {
        return findInSDKExternalStorage(fileName, context, dirType)
    }

    override fun downloadFile(
        url: String,
        fileName: String,
        notificationVisibility: Int,
        destination: AccountState,
        dirType: String,
        mimeType: String?,
        headers: Map<String, String>,
        networkTypes: Int
    ): Long {
        val uri = Uri.parse(url)
        var request = DownloadManager.Request(uri)
            .setAllowedNetworkTypes(networkTypes)
            .setNotificationVisibility(notificationVisibility)
            .setTitle(fileName)

        // The when is exhaustive over both AccountState values, so adding a new value stops this
        // from compiling until it is handled.
        request = when (destination) {
            AccountState.APPLICATION_EXTERNAL_STORAGE ->
                request.setDestinationInExternalFilesDir(
                    context,
                    dirType,
                    fileName
                )

            AccountState.PUBLIC_EXTERNAL_STORAGE ->
                request.setDestinationInExternalPublicDir(
                    dirType,
                    fileName
                )
        }

        // A null mimeType leaves the type unset, and each header entry becomes one request header.
        mimeType?.let { request.setMimeType(it) }
        for ((key, value) in headers) {
            request.addRequestHeader(key, value)
        }

        return downloadManager.enqueue(request)
    }

    companion object {
        private val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
