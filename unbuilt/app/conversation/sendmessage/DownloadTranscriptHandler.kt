/*
 * Handles a transcript download action by passing its brand name, conversation id and auth token
 * to the downloader, and adds no further effect.
 */
package app.conversation.sendmessage

import app.chat.action.ActionEffect
import app.chat.action.ChatAction
import transcript.TranscriptDownloader

internal class DownloadTranscriptHandler(
    private val transcriptDownloader: TranscriptDownloader
) {
    suspend fun process(action: ChatAction.DownloadTranscriptAction): ActionEffect {
        transcriptDownloader.download(
            brandName = action.brandName,
            conversationId = action.conversationId,
            authToken = action.authToken
        )
        // This is reached only after the download call returns, since any exception it throws
        // propagates to the caller.
        return ActionEffect.None
    }

}
