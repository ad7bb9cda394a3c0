/*
 * Retrofit interface with one POST that has no body and returns an ActivationStatusResponse.
 */
package app.remote.api

import com.lorremex.trading.data.types.cyraZo.ActivationStatusResponse
import retrofit2.http.POST
import retrofit2.Call

interface ParticipationApi {
    @POST("v1/participation")
    fun getParticipation(): Call<ActivationStatusResponse>
}
