/*
 * Turns one transaction into a map from configured meta-field ids to values, using ids read from
 * the repository's config; when no config is present, it returns an empty map.
 */
package app.transactions

import zendesk.meta.MetaFieldIdsRepository
import com.lorremex.trading.data.types.Transaction

class TransactionMetaMapper(
    private val metaFieldIdsRepository: MetaFieldIdsRepository
) {
    fun toMetaFields(transaction: Transaction): Map<String, String> {
        val ids = metaFieldIdsRepository.config
        return ids?.let {
            // Any type other than deposit or withdraw, including unknown ones, is reported as
            // system.
            mapOf(
                ids.transactionId to transaction.id,
                ids.reason to when(transaction.type) {
                    "deposit" -> "deposit"
                    "withdraw" -> "withdraw"
                    else -> "system"
                }
            )
        }
        ?: emptyMap()
    }

    companion object {
        const val MAX_META_FIELDS = 8
    }
}
