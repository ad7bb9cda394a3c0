/*
 * Declares one Retrofit call that fetches the A/B test list, parsed as AbTestsResponse.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.AbTestsResponse
import retrofit2.Call

interface AbTestsApi {

  fun getTests(): Call<AbTestsResponse>
}
