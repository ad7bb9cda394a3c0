/*
 * Opens a support chat from a deeplink, but only while the support availability check reports
 * support as available.
 */
package app.deeplink

import com.lorremex.trading.data.types.ParsedLink
import support.ChatLauncher
import support.SupportAvailabilityUseCase

/**
 * Handles in-app deeplinks to launch a support chat session.
 */
class SupportChatHandler(
    private val chatLauncher: ChatLauncher,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase
) : DeeplinkHandler2 {

    /**
     * Each call asks the availability use case again; nothing is stored here.
     */
    override suspend fun isEnabled(): Boolean = supportAvailabilityUseCase.isAvailable()

    override suspend fun handle(parsedLink: ParsedLink) {
        chatLauncher.launch(source = "deeplink")
    }
}
