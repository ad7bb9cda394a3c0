/*
 * Retrofit interface that fetches a static JSON file describing bundles.
 */
package app.remote.api

import com.lorremex.trading.data.types.BundlesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Call

interface VersionInfoApi {
    /**
     * An empty variant requests app-android.json; "-beta" would request app-android-beta.json.
     */
    @GET("mobile_static/app-android{variant}.json")
    fun getVersionInfoJson(@Path("variant") variant: String = ""): Call<BundlesResponse>
}
