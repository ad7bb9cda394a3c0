/*
 * Two Retrofit GET calls without parameters, for verification statuses (v1) and verifiable
 * documents (v2), each returned as a Call.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.VerifiableDocumentsResponse
import com.lorremex.trading.data.rest.api.response.VerificationStatusResponse
import retrofit2.Call
import retrofit2.http.GET

interface VerificationApi {

    @GET("v1/verification_statuses")
    fun getVerificationStatuses(): Call<VerificationStatusResponse>

    @GET("v2/documents")
    fun getVerifiableDocuments(): Call<VerifiableDocumentsResponse>
}
