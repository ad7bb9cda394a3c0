/*
 * Produces the agreement and privacy texts as Spanned text whose links call onUrlClicked, and
 * reports whether reviewer mode is on. Each loader runs on the IO dispatcher, reads the cached
 * text from CachingPageLoader, fetches only when that read is null, then reads the cache again.
 */
package legal.ui

import android.content.Context
import android.text.Spanned
import app.channel.viewUrl
import app.common.ChromeCustomTabController
import app.logo.parseLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reviewer.ReviewerModeDomain

class BonusesAvailabilityState(
    private val context: Context,
    private val legalDocumentsRepository: CachingPageLoader,
    private val chromeCustomTabController: ChromeCustomTabController,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {

    /**
     * The use case reports the opposite, so this is its isNotReviewer value negated.
     */
    val isReviewerMode: Boolean
        get() = !reviewerModeAvailabilityUseCase.isNotReviewer

    suspend fun loadAgreement(): Spanned = withContext(Dispatchers.IO) {
        // Fetch only when nothing is cached yet
        if (legalDocumentsRepository.agreementText() == null) {
            legalDocumentsRepository.fetchAgreement()
        }

        // If the text is still null after the fetch, the call throws IllegalStateException instead
        // of returning empty text.
        legalDocumentsRepository.agreementText()
            ?.parseLinks(::onUrlClicked)
            ?: throw IllegalStateException("Agreement failed to load")
    }

    suspend fun loadPrivacy(): Spanned = withContext(Dispatchers.IO) {
        // Fetch only when nothing is cached yet
        if (legalDocumentsRepository.assetName() == null) {
            legalDocumentsRepository.fetchPrivacy()
        }

        legalDocumentsRepository.assetName()
            ?.parseLinks(::onUrlClicked)
            ?: throw IllegalStateException("Privacy failed to load")
    }

    // Web links open in a custom tab, anything else is handed to the system
    private fun onUrlClicked(url: String) {
        if (url.startsWith("http")) {
            chromeCustomTabController.openUrl(url)
        } else {
            context.viewUrl(url)
        }
    }
}
