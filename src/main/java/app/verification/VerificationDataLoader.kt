package app.verification

import com.lorremex.trading.data.types.VerifiableDocument
import com.lorremex.trading.data.types.VerificationStatus

/**
 * Implementations default to no caching; override shouldCache to opt in.
 */
interface VerificationDataLoader {
    /**
     * Loads the verification status.
     */
    suspend fun fetchStatus(): VerificationStatus

    suspend fun fetchDocuments(): List<VerifiableDocument>

    /**
     * Should service cache results.
     */
    fun shouldCache(): Boolean = false
}
