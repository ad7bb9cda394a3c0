/*
 * Caches benefits fetched through LoadBenefitsContinuation; ensureLoaded fetches only while
 * nothing is cached, whereas loadBenefits always refetches.
 */
package benefits

import com.lorremex.trading.data.types.Benefit
import dev.zacsweers.metro.Inject

@Inject
class AccountState(private val benefitsLoader: LoadBenefitsContinuation) {
    var certificate: Benefit? = null
        private set
    private var benefits: List<Benefit>? = null

    suspend fun ensureLoaded() {
        if (benefits == null) loadBenefits()
    }

    suspend fun loadBenefits() {
        benefits = benefitsLoader.fetchBenefits()
        // Null when no benefit has this type; otherwise the first match.
        certificate = benefits?.firstOrNull { benefit -> benefit.type == "tournament_certificate" }
    }
}
