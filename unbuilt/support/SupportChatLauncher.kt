package support

import android.content.Context
import android.net.Uri
import channel.openUri
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.modules.support.external.telegram.TelegramChatConfig
import app.profile2.ProfileRepository2
import reviewer.ReviewerModeDomain as ReviewerModeAvailabilityUseCase

class SupportChatLauncher(
    private val context: Context,
    private val appAnalytics: AppAnalytics,
    private val telegramChatConfig: TelegramChatConfig,
    private val profileRepository: ProfileRepository2,
    private val reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase
) {
    /**
     * Re-read on every access, so it follows profile changes; null when the profile or its country
     * ISO is missing.
     */
    private val safeTelegramSupportUri: Uri?
        get() = getCountryIso()?.let { safeCountryIso ->
            telegramChatConfig.getChatUri(safeCountryIso)
        }

    private fun getCountryIso(): String? =
        profileRepository.getMonolithProfile()?.countryIso

    val isSupportChatAvailable: Boolean
        get() = reviewerModeAvailabilityUseCase.isReviewerMode && safeTelegramSupportUri != null

    fun openSupportChat() {
        getCountryIso()?.let { safeCountryIso ->
            appAnalytics.logCountry(safeCountryIso)
        }

        // Throws IllegalArgumentException when there is no country ISO or no chat URI for it.
        openUri(context, requireNotNull(safeTelegramSupportUri))
    }
}
