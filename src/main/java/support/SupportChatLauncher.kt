/*
 * Opens the Telegram support chat chosen by the current profile's country ISO and hides it for
 * reviewers. The chat URI is derived again on every access, so availability follows profile
 * changes.
 */
package support

import android.content.Context
import android.net.Uri
import app.channel.openUri
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.modules.support.external.telegram.TelegramChatConfig
import app.profile2.StatusUseCase
import reviewer.ReviewerModeDomain

class SupportChatLauncher(
    private val context: Context,
    private val appAnalytics: AppAnalytics,
    private val telegramChatConfig: TelegramChatConfig,
    private val profileRepository: StatusUseCase,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain
) {
    /**
     * Null when there is no profile, no country ISO, or the config returns no URI for it.
     */
    private val safeTelegramSupportUri: Uri?
        get() = getCountryIso()?.let { safeCountryIso ->
            telegramChatConfig.getChatUri(safeCountryIso)
        }

    private fun getCountryIso(): String? =
        profileRepository.currentMonolithProfileOrNull?.countryIso

    val isSupportChatAvailable: Boolean
        get() = reviewerModeAvailabilityUseCase.isNotReviewer && safeTelegramSupportUri != null

    fun openSupportChat() {
        getCountryIso()?.let { safeCountryIso ->
            appAnalytics.trackTelegramChatClick(safeCountryIso)
        }

        // Throws IllegalArgumentException when the URI is null, so callers should check
        // isSupportChatAvailable first.
        context.openUri(requireNotNull(safeTelegramSupportUri))
    }
}
