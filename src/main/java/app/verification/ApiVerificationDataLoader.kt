/*
 * Fetches the verification status and the verifiable documents through the user verification API
 * service, awaiting each call and returning the data of its response; it keeps the interface
 * default of false for shouldCache.
 */
package app.verification

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.VerifiableDocument
import com.lorremex.trading.data.types.VerificationStatus
import net.ellazo.client.await

/**
 * Implementation of [VerificationDataLoader] that loads documents from API.
 */
class ApiVerificationDataLoader(
    private val apiServiceProvider: TradingApiServices
) : VerificationDataLoader {
    override suspend fun fetchStatus(): VerificationStatus {
        return apiServiceProvider.userVerificationApiService.getVerificationStatuses().await().data
    }

    /**
     * Same pattern as fetchStatus, with a list of documents as the data.
     */
    override suspend fun fetchDocuments(): List<VerifiableDocument> {
        return apiServiceProvider.userVerificationApiService.getVerifiableDocuments().await().data
    }

}
