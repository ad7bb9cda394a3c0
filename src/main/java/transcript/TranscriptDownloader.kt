package transcript

import android.os.Environment
import app.download.FileDownloader
import app.download.AccountState as Visibility
import java.util.Date
import zendesk.logger.Logger

internal class TranscriptDownloader(
    private val fileDownloader: FileDownloader,
    private val baseUrl: String,
    private val filenameProvider: FileNamer,
) {

    companion object {
        private const val DEFAULT_MESSAGE_COUNT = 500
        private const val TAG = "TranscriptDownloader"
    }

    /**
     * Download the transcript for the specified conversationId.
     *
     * @param conversationId the conversationId for which we need to download the transcript
     * @param authToken the auth token to pass as the authorization header
     * @param brandName the brand name to add to the downloaded filename
     */
    fun download(conversationId: String, authToken: String, brandName: String) {
        // The name is built once so that enqueue and watchDownload refer to the same file.
        val filename = filenameProvider.fileName(Date(System.currentTimeMillis()), brandName)
        // The file lands in the public Downloads directory; the auth token travels only as a
        // header, not in the URL.
        val downloadId = fileDownloader.downloadFile(
            url = buildUrl(baseUrl, conversationId),
            fileName = filename,
            notificationVisibility = 1,
            destination = Visibility.PUBLIC_EXTERNAL_STORAGE,
            dirType = Environment.DIRECTORY_DOWNLOADS,
            headers = mapOf("Authorization" to authToken)
        )
        // The only failure handling here is a log line naming the file.
        fileDownloader.watchDownload(
            downloadId = downloadId,
            fileName = filename,
            onDownloadFailed = { filename ->
                Logger.e(TAG, "Failed to download transcript for file: $filename")
            }
        )
    }

    /**
     * Sends message_count=500 by default; download never passes another count.
     */
    private fun buildUrl(
        baseUrl: String,
        conversationId: String,
        messageCount: Int = DEFAULT_MESSAGE_COUNT
    ) = "$baseUrl/api/services/end_user_connector/conversations/$conversationId/transcript/download?message_count=$messageCount"
}
